/*
 * Shows a bottom-aligned dialog that cannot be cancelled by the user, listing the coupons that can
 * and cannot be applied to an order, and passes the chosen coupon id back to the caller. show()
 * inflates and sizes the layout, wires the two lists and the confirm button, then calls
 * requestData(). A successful response flows into bindCouponList(); errors go to an
 * OrderCouponPopErrorHandler built with this instance, and handleError() is the public path into
 * the empty-state-and-toast display. The view fields are assigned inside the dialog's bind
 * callback, so the request callbacks and click handlers rely on show() having built the view
 * first. The selection lives in ValidCouponAdapter, seeded with the constructor's userCouponId and
 * read back on confirm.
 */
package com.fenrofen.becheery.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.ConfirmOrderCouponDTO;
import com.fenrofen.becheery.dto.CouponDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.ui.adapter.InvalidCouponAdapter;
import com.fenrofen.becheery.ui.adapter.ValidCouponAdapter;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import java.util.List;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

/**
 * 下单页面获取可用优惠券弹框
 */
public class OrderCouponPop {

    /**
     * Host activity, used to build the dialog, read strings and screen size, tie the request to
     * its lifecycle through RxLife, and post work to the UI thread.
     */
    private AppCompatActivity context;
    private OnCouponSelectedListener onCouponSelectedListener;
    /**
     * Sent as a request parameter only when greater than zero; zero or a negative count leaves it
     * out of the request.
     */
    private int goodsNum;
    private int skuId;
    /**
     * Coupon preselected when the list opens; it is handed to ValidCouponAdapter, which tracks
     * later changes, so this field itself is not updated.
     */
    private int userCouponId;

    /**
     * Covers the whole content for the request as a whole, switching between loading, content and
     * empty; validStateFrameLayout covers only the usable-coupon list.
     */
    private StateFrameLayout parentStateFrameLayout;
    private StateFrameLayout validStateFrameLayout;
    private RecyclerView rcInvalidList;
    private ValidCouponAdapter validCouponAdapter;
    private InvalidCouponAdapter invalidCouponAdapter;
    private BLTextView tvConfirm;

    /**
     * Called with the adapter's current coupon id when the user taps confirm.
     */
    public interface OnCouponSelectedListener {
        void selected(int userCouponId);
    }

    public OrderCouponPop(AppCompatActivity context, int goodsNum, int skuId, int userCouponId) {
        this.context = context;
        this.goodsNum = goodsNum;
        this.skuId = skuId;
        this.userCouponId = userCouponId;
    }

    public void setOnCouponSelectedListener(OnCouponSelectedListener onCouponSelectedListener) {
        this.onCouponSelectedListener = onCouponSelectedListener;
    }

    public void show() {
        // Everything inside this callback runs when the dialog builds its view, so the view fields
        // stay null until then.
        CustomDialog.build(context, R.layout.dialog_order_coupon_pop, (dialog, view) -> {
            view.findViewById(R.id.img_close).setOnClickListener(v -> dialog.doDismiss());
            parentStateFrameLayout = view.findViewById(R.id.parent_state_frame_layout);
            validStateFrameLayout = view.findViewById(R.id.valid_state_frame_layout);
            RecyclerView rcValidList = view.findViewById(R.id.rc_valid_list);
            rcInvalidList = view.findViewById(R.id.rc_invalid_list);
            tvConfirm = view.findViewById(R.id.tv_confirm);

            LinearLayout llContainer = view.findViewById(R.id.ll_container);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            // Fixes the container at three quarters of the screen height; for example, a 2400 px
            // tall screen gives 1800 px.
            llContainer.getLayoutParams().height = (int) (3f * screenHeight / 4f);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcValidList.setLayoutManager(layoutManager);
            // Ten dp of spacing between cards, converted to pixels for the current screen density.
            rcValidList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10.0F)));
            // The adapter gets the preselected id so the matching coupon can be marked once the
            // data arrives.
            validCouponAdapter = new ValidCouponAdapter(context, userCouponId);
            rcValidList.setAdapter(validCouponAdapter);

            LinearLayoutManager invalidManager = new LinearLayoutManager(context);
            invalidManager.setOrientation(LinearLayoutManager.VERTICAL);
            rcInvalidList.setLayoutManager(invalidManager);
            rcInvalidList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10.0F)));
            invalidCouponAdapter = new InvalidCouponAdapter(context);
            rcInvalidList.setAdapter(invalidCouponAdapter);

            validCouponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CouponDTO>() {
                @Override
                public void onItemClick(View view, int position, CouponDTO data) {
                    // Tapping the selected coupon again deselects it
                    if (validCouponAdapter.getCurrentCouponId() == data.getUserCouponId()) {
                        // Stores -1 as the no-coupon marker and resets the button text to a
                        // discount of zero.
                        validCouponAdapter.setCouponIdToChange(-1);
                        tvConfirm.setText(context.getString(R.string.confirm_coupon_discount, "0"));
                    } else {
                        // Otherwise the tapped coupon replaces any earlier choice, and the button
                        // shows its discount formatted by NumberFormatUtils.
                        validCouponAdapter.setCouponIdToChange(data.getUserCouponId());
                        tvConfirm.setText(context.getString(R.string.confirm_coupon_discount,
                                NumberFormatUtils.formatNumber(data.getDiscountMoney())));
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, CouponDTO data) {

                }
            });
            tvConfirm.setOnClickListener(v -> onConfirmClick(dialog, v));

            // Requested only after every view is bound, because the subscribe callbacks write into
            // those views.
            requestData();
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .setCancelable(false)
                .show();
    }

    /**
     * Reports the adapter's current id, then dismisses; with no listener set, the dialog just
     * closes.
     */
    private void onConfirmClick(CustomDialog customDialog, View v) {
        if (onCouponSelectedListener != null) {
            onCouponSelectedListener.selected(validCouponAdapter.getCurrentCouponId());
        }
        customDialog.doDismiss();
    }

    private void requestData() {
        // skuId is always sent. Subscribing shows the loading state, success binds the lists,
        // completion restores the content state, and RxLife.toMain delivers results on the main
        // thread and ends the request with the activity's lifecycle.
        RxHttp.postEncryptJson("n2/marketOrder/orderCouponList")
                .add("goodsNum", goodsNum, goodsNum > 0)
                .add("skuId", skuId)
                .asResponse(ConfirmOrderCouponDTO.class)
                .doOnSubscribe(this::showLoadingState)
                .doOnComplete(this::onRequestFinished)
                .to(RxLife.toMain(context))
                .subscribe(this::bindCouponList,
                        new OrderCouponPopErrorHandler(OrderCouponPop.this));
    }

    /**
     * Runs when the request is subscribed, before any response arrives.
     */
    private void showLoadingState(Disposable disposable) {
        parentStateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * doOnComplete runs only after success; errors show the empty state. The state switch is posted to the UI thread
     * because the terminating thread is not guaranteed to be the main one.
     */
    private void onRequestFinished() {
        context.runOnUiThread(this::showContentState);
    }

    private void showContentState() {
        parentStateFrameLayout.switchToContentState();
    }

    /**
     * A null or empty list counts as none. With no usable coupons, only the top section goes to
     * its empty state. With no invalid coupons, the second list is hidden entirely.
     */
    private void bindCouponList(ConfirmOrderCouponDTO confirmOrderCouponDTO) {
        List<CouponDTO> list1 = confirmOrderCouponDTO.getUsableCouponList();
        if (list1 != null && !list1.isEmpty()) {
            validStateFrameLayout.switchToContentState();
            validCouponAdapter.setItem(confirmOrderCouponDTO.getUsableCouponList());
            validCouponAdapter.notifyDataSetChanged();
            // If the adapter finds a selected model among the new items, such as the preselected
            // coupon, the button shows its discount at once; otherwise the button keeps its layout
            // text.
            if (validCouponAdapter.getSelectedModel() != null) {
                tvConfirm.setText(context.getString(R.string.confirm_coupon_discount,
                        NumberFormatUtils.formatNumber(validCouponAdapter.getSelectedModel().getDiscountMoney())));
            }
        } else {
            validStateFrameLayout.switchToEmptyState();
        }

        List<CouponDTO> list2 = confirmOrderCouponDTO.getInvalidCouponList();
        if (list2 != null && !list2.isEmpty()) {
            rcInvalidList.setVisibility(View.VISIBLE);
            invalidCouponAdapter.setItem(confirmOrderCouponDTO.getInvalidCouponList());
            invalidCouponAdapter.notifyDataSetChanged();
        } else {
            rcInvalidList.setVisibility(View.GONE);
        }
    }

    public void handleError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    private void showError(ErrorInfo errorInfo) {
        // The whole content area, not just one list, goes to its empty state, and the error
        // message is shown as a toast.
        parentStateFrameLayout.switchToEmptyState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }
}
