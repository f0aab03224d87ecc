/*
 * Shows a bottom sheet listing the cart items of one activity, identified by actId, with a total
 * line and a title from the server. initViews sets up the list and then calls requestBottom, which
 * loads the activity's cart through RxHttp and fills the header texts, the adapter and the
 * StateFrameLayout. Quantity and check edits from the adapter go to editCart. A successful edit
 * posts CartChangeEvent and NyuanRefreshEvent on EventBus and reloads the list, keeping this sheet
 * and other subscribers in step. The add-to-cart and buy buttons only dismiss the sheet and hand
 * off to OnCartNyuanListener.
 */
package com.fenrofen.becheery.ui.dialog;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.kongzue.dialog.v3.CustomDialog;
import com.noober.background.view.BLConstraintLayout;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.BottomNyuanDTO;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.NyuanRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.adapter.CartNyuanAdapter;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * @description: 购物车弹窗
 */
public class NyuanCartPop {

    private AppCompatActivity context;
    /**
     * Sent as the actId parameter on every list load.
     */
    private int actId;
    private OnCartNyuanListener onCartNyuanListener;
    private TextView tvYixuan;
    private TextView tvDiff;
    private RecyclerView rcList;
    private StateFrameLayout stateFrameLayout;
    private CartNyuanAdapter cartNyuanAdapter;

    public NyuanCartPop(AppCompatActivity context, int actId) {
        this.context = context;
        this.actId = actId;
    }

    public void setOnCartNyuanListener(OnCartNyuanListener onCartNyuanListener) {
        this.onCartNyuanListener = onCartNyuanListener;
    }

    public void show() {
        CustomDialog.build(context, R.layout.dialog_nyuan_cart_pop, ((dialog, view) -> {
            initViews(dialog, view);
        })).setAlign(CustomDialog.ALIGN.BOTTOM).show();
    }

    private void initViews(final CustomDialog dialog, View view) {
        ((BLConstraintLayout) view.findViewById(R.id.cl_container)).getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(context) * 3d / 4);
        tvYixuan = view.findViewById(R.id.tv_yixuan);
        tvDiff = view.findViewById(R.id.tv_diff);
        view.findViewById(R.id.img_close).setOnClickListener(v -> dialog.doDismiss());
        view.findViewById(R.id.tv_add_cart).setOnClickListener(v -> onAddCartClick(dialog, v));
        view.findViewById(R.id.tv_buy).setOnClickListener(v -> onBuyClick(dialog, v));
        rcList = view.findViewById(R.id.rc_list);
        stateFrameLayout = view.findViewById(R.id.state_frame_layout);
        rcList.setLayoutManager(new LinearLayoutManager(context));
        int padding = DensityUtils.dp2px(context, 15);
        // Adds 15 dp of spacing through SpaceItemDecoration, converted to pixels for the current
        // screen density.
        rcList.addItemDecoration(new SpaceItemDecoration(padding));
        cartNyuanAdapter = new CartNyuanAdapter(context);
        rcList.setAdapter(cartNyuanAdapter);
        cartNyuanAdapter.setOnStatusClickListener(new CartNyuanAdapter.OnStatusClickListener() {
            @Override
            public void onSkuChanged(int goodsId, int skuId, int goodsNum) {

            }

            @Override
            public void onCartChanged(int cartId, boolean isChecked, int goodsNum, int type) {
                // Every row change is sent to the server. The list is not patched locally; it is
                // reloaded after the server accepts the edit.
                editCart(cartId, isChecked, goodsNum, type);
            }
        });
        cartNyuanAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CartDTO.CartDtoListBean>() {
            @Override
            public void onItemClick(View v, int position, CartDTO.CartDtoListBean item) {
                // A row tap opens the goods detail route with the row's goodsId and skuId, and the
                // sheet stays open.
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", item.getGoodsId()).withInt("skuId", item.getSkuId()).navigation();
            }

            @Override
            public void onItemLongClick(View v, int position, CartDTO.CartDtoListBean item) {

            }
        });
        // First load runs as soon as the views are wired, so stateFrameLayout and the adapter
        // exist before any result arrives.
        requestBottom();
    }

    /**
     * 底部编辑
     */
    private void editCart(int cartId, boolean isChecked, int goodsNum, int type) {
        // Posts the edit as encrypted JSON, with isChecked sent as 1 or 0. RxLife.toMain delivers
        // the result on the main thread and ties the request to the activity's lifecycle. On error
        // only a toast shows and the list is left unchanged.
        RxHttp.postEncryptJson("n2/marketCart/editCart")
                .add("cartId", cartId)
                .add("isChecked", isChecked ? 1 : 0)
                .add("goodsNum", goodsNum)
                .add("type", type)
                .asResponse(Object.class)
                .to(RxLife.toMain(context))
                .subscribe(result -> onCartEdited(result), (OnError) info -> showErrorToast(info));
    }

    /**
     * Notifies other screens through both events before reloading, so totals here and elsewhere
     * follow the same server state.
     */
    private void onCartEdited(Object result) throws Throwable {
        EventBus.getDefault().post(new CartChangeEvent());
        EventBus.getDefault().post(new NyuanRefreshEvent());
        requestBottom();
    }

    static void showErrorToast(ErrorInfo info) throws Exception {
        ToastUtils.show(info.getErrorMsg());
    }


    /**
     * 底部查询
     */
    private void requestBottom() {
        // Loads the cart for actId. doOnSubscribe switches the state layout to loading before the
        // request runs, and the result or error arrives on the main thread.
        RxHttp.getEncrypt("n2/marketCart/NCartList")
                .add("actId", actId)
                .asResponse(BottomNyuanDTO.class)
                .doOnSubscribe(subscription -> showLoading(subscription))
                .to(RxLife.toMain(context))
                .subscribe(result -> onBottomDataLoaded(result), (OnError) info -> onRequestFailed(info));
    }

    private void showLoading(Disposable subscription) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void onBottomDataLoaded(BottomNyuanDTO result) throws Throwable {
        // The header comes from an HTML-formatted resource filled with the item count and the
        // formatted goods amount, so markup in that resource renders styled.
        tvYixuan.setText(Html.fromHtml(context.getString(R.string.nyuan_yixuan, result.getCount(), NumberFormatUtils.formatNumber(result.getGoodsAmount()))));
        tvDiff.setText(result.getActTitle());
        // A null or empty list shows the empty state; the adapter keeps its previous items in that
        // case.
        if (result.getCartDtoList() == null || result.getCartDtoList().isEmpty()) {
            stateFrameLayout.switchToEmptyState();
        } else {
            stateFrameLayout.switchToContentState();
            cartNyuanAdapter.setItem(result.getCartDtoList());
            cartNyuanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 底部查询失败
     */
    public void onRequestFailed(ErrorInfo info) {
        // onBottomFailed declares a checked exception, so this wrapper rethrows whatever it raises
        // unchanged through sneakyThrow. That lets it serve as a callback that cannot declare
        // checked exceptions.
        try {
            onBottomFailed(info);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast check runs and the original throwable
        // is thrown as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }

    private void onBottomFailed(ErrorInfo info) throws Exception {
        // A failed load shows the empty state and the server's error message.
        stateFrameLayout.switchToEmptyState();
        ToastUtils.show(info.getErrorMsg());
    }

    private void onAddCartClick(CustomDialog dialog, View v) {
        // The sheet is dismissed before the listener runs; what cart() and buy() do next is left
        // to the listener.
        dialog.doDismiss();
        if (onCartNyuanListener != null) {
            onCartNyuanListener.cart();
        }
    }

    private void onBuyClick(CustomDialog dialog, View v) {
        dialog.doDismiss();
        if (onCartNyuanListener != null) {
            onCartNyuanListener.buy();
        }
    }


    /**
     * cart and buy each fire after the sheet has been dismissed.
     */
    public interface OnCartNyuanListener {

        void cart();

        void buy();
    }
}
