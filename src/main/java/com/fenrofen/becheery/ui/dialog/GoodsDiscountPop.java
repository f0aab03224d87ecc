/*
 * Shows a bottom sheet with a goods item's discount banner and a list of coupons the user can
 * claim. bindViews sets up the banner and list, then calls requestData, which loads the coupon
 * list for goodsId from the server. Tapping an unclaimed coupon calls receiveCoupon, and a
 * successful claim reloads the list through requestData so its claimed state updates. Both
 * requests switch stateFrameLayout to a loading state that still shows content, and each has to
 * switch it back to content when it ends.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLLinearLayout;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.adapter.GoodsCouponAdapter;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import rxhttp.wrapper.param.RxHttp;

public class GoodsDiscountPop {

    private AppCompatActivity context;

    private int goodsId;

    private String discountName;

    private String discountDescription;

    /**
     * Shared by both requests to show and clear the loading state; it is only valid after
     * bindViews has run.
     */
    private StateFrameLayout stateFrameLayout;

    /**
     * Created in bindViews and refilled by every successful requestData.
     */
    private GoodsCouponAdapter goodsCouponAdapter;

    private TextView tvLabel;

    /**
     * Sent as the "id" extra when the N元任选 banner navigates away.
     */
    private int catId;

    public GoodsDiscountPop(AppCompatActivity context, int goodsId, String discountName, String discountDescription, int catId) {
        this.context = context;
        this.goodsId = goodsId;
        this.discountName = discountName;
        this.discountDescription = discountDescription;
        this.catId = catId;
    }

    /**
     * The last step starts the first coupon request, so the adapter and state layout must be set
     * up before it.
     */
    private void bindViews(CustomDialog dialog, View v) {

        v.findViewById(R.id.img_close).setOnClickListener(view -> {
            dialog.doDismiss();
        });
        stateFrameLayout = v.findViewById(R.id.state_frame_layout);
        tvLabel = v.findViewById(R.id.tv_label);
        ConstraintLayout clNyuan = v.findViewById(R.id.cl_nyuan);
        // An empty or null name hides the whole banner.
        clNyuan.setVisibility(TextUtils.isEmpty(discountName) ? View.GONE : View.VISIBLE);
        TextView tvDiscountName = v.findViewById(R.id.tv_discount_name);
        TextView tvDiscountDescription = v.findViewById(R.id.tv_discount_description);
        ImageView imgDiscountArrow = v.findViewById(R.id.img_discount_arrow);
        // Only the exact N元任选 name shows the arrow, matching the only case in which tapping the
        // banner does anything.
        imgDiscountArrow.setVisibility(discountName.equals("N元任选") ? View.VISIBLE : View.GONE);
        tvDiscountName.setText(discountName);
        tvDiscountDescription.setText(discountDescription);
        RecyclerView rcList = v.findViewById(R.id.rc_list);
        BLLinearLayout llContainer = v.findViewById(R.id.ll_container);
        // Fixes the sheet to three quarters of the screen height, for example 1500 px on a 2000 px
        // tall screen.
        llContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context) * 3d / 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager);
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(context, 10f)));
        goodsCouponAdapter = new GoodsCouponAdapter(context);
        rcList.setAdapter(goodsCouponAdapter);
        // A getIsReceive() value above zero means the coupon was already claimed, so only a toast
        // is shown and no request is sent.
        goodsCouponAdapter.setOnCouponClickListener(couponDTO -> {
            if (couponDTO.getIsReceive() > 0) {
                ToastUtils.show("您已经领取过啦，请把机会留给别人吧");
            } else {
                receiveCoupon(couponDTO.getCouponId());
            }
        });
        // The sheet is closed before navigating, so it does not stay open behind the new screen.
        clNyuan.setOnClickListener(view -> {
            if (discountName.equals("N元任选")) {
                dialog.doDismiss();
                ARouter.getInstance().build("/becheery/appNyuan").withInt("id", catId).navigation();
            }
        });
        requestData();
    }

    /**
     * There is no doFinally here. On success the loading state is cleared by the doFinally of the
     * list reload, and on error the error handler clears it itself.
     */
    private void receiveCoupon(int couponId) {
        RxHttp.getEncrypt("n1/marketCoupon/receiveCoupon")
                .add("getType", 1)
                .add("couponId", couponId)
                .asResponseList(CouponDTO.class)
                .doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingStateButContent())
                .to(RxLife.toMain(context))
                .subscribe(couponDTOS -> {
                    ToastUtils.show("领取成功，将在1分钟内到账");
                    // Reloads so the adapter shows the coupon's new claimed state.
                    GoodsDiscountPop.this.requestData();
                }, (OnError) errorInfo -> {
                    // Without this the loading state would remain, because no reload follows a
                    // failed claim.
                    stateFrameLayout.switchToContentState();
                    ToastUtils.show(errorInfo.getErrorMsg());
                });
    }

    /**
     * Fetches the coupon list for goodsId and replaces the adapter contents on success. On error
     * the current list is left in place.
     */
    private void requestData() {
        RxHttp.getEncrypt("n1/marketCoupon/couponList")
                .add("goodsId", goodsId)
                .asResponseList(CouponDTO.class)
                .doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingStateButContent())
                .doFinally(() -> {
                    // doFinally sits before the switch to the main thread, so it posts the view
                    // change to the UI thread. This runs on success and error alike.
                    context.runOnUiThread(() -> stateFrameLayout.switchToContentState());
                })
                .to(RxLife.toMain(context))
                .subscribe(couponDTOS -> {
                    // The label above the list is hidden when the server returns a null or empty
                    // list.
                    tvLabel.setVisibility(couponDTOS == null || couponDTOS.isEmpty() ? View.GONE : View.VISIBLE);
                    goodsCouponAdapter.setItem(couponDTOS);
                    goodsCouponAdapter.notifyDataSetChanged();
                }, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    /**
     * A failed claim leaves the loading state and shows the message.
     */
    void handleError(ErrorInfo errorInfo) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    static void showErrorToast(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Bottom-aligned and left cancelable with CustomDialog's default behaviour.
     */
    public void show() {
        CustomDialog.build(context, R.layout.dialog_goods_discount_pop, (dialog, v) -> {
            bindViews(dialog, v);
        }).setAlign(CustomDialog.ALIGN.BOTTOM)
                .show();
    }
}
