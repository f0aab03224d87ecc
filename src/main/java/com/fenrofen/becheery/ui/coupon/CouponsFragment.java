/*
 * Shows one kind of the user's coupons, chosen by the type argument, in a list loaded from
 * n1/marketCoupon/userCouponList on initData and again on every OrderDetailRefreshEvent. Each
 * request first puts the StateFrameLayout into the loading state. A response then shows the
 * content or empty state, and an error shows a toast plus the empty state. Tapping a coupon opens
 * the order-detail route with its couponId.
 */
package com.fenrofen.becheery.ui.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;
import com.fenrofen.becheery.event.OrderDetailRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.CouponListAdapter;
import com.fenrofen.becheery.ui.base.BaseAdapterFragment;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class CouponsFragment extends BaseAdapterFragment {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    private CouponListAdapter adapter;

    /**
     * 0 unless newInstance supplied one; sent as the request's type and passed to the adapter.
     */
    private int type;

    /**
     * Stores type in the arguments bundle, which the framework keeps when it recreates the
     * fragment, rather than passing it to a constructor.
     */
    public static CouponsFragment newInstance(int type){
        CouponsFragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int onCreateFragmentView() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void initListener() {
        // The adapter is created in initViews, so this needs initViews to have run first. The
        // adapter hands back only the coupon id, which becomes the couponId extra of the
        // order-detail route.
        adapter.setOnCouponClickListener(couponId -> {
            ARouter.getInstance().build("/becheery/orderDetail")
                    .withInt("couponId", couponId)
                    .navigation();
        });
    }

    @Override
    public void initViews() {
        // type is read before the adapter is built because CouponListAdapter takes it in its
        // constructor.
        if(getArguments() != null){
            type = getArguments().getInt("type");
        }
        // Paired with unregister in onDestroyView; registering again before that would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(linearLayoutManager);
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getContext(), 10.0F)));

        adapter = new CouponListAdapter(getContext(), type);
        rcList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderDetailRefreshEvent(OrderDetailRefreshEvent orderDetailRefreshEvent){
        // Delivered on the main thread, so the request and its state changes start there.
        requestData();
    }

    @OnClick(R.id.tv_go_home)
    @SingleClick
    void onStateFrameViewClicked(View view) {
        ActionUtil.go(getContext(), "home/index");
    }

    private void showLoadingState(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    void showRequestError(ErrorInfo errorInfo) throws Exception {
        ToastUtils.show(errorInfo.getErrorMsg());
        // Any error replaces the list with the empty state, even when coupons from an earlier load
        // are present, after toasting the server message.
        stateFrameLayout.switchToEmptyState();
    }

    private void showCoupons(List<CouponDTO> couponList) throws Throwable {
        adapter.setItem(couponList);
        adapter.notifyDataSetChanged();
        if (!adapter.isEmpty()) {
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToEmptyState(); // 无数据状态
        }
    }

    private void requestData(){
        // There is no doFinally or refresh hook here; each call, including those from refresh
        // events, shows the loading state first.
        RxHttp.getEncrypt("n1/marketCoupon/userCouponList")
                .add("type", type)
                .asResponseList(CouponDTO.class)
                .doOnSubscribe(disposable -> showLoadingState(disposable))
                .to(RxLife.toMain(this)) // 管理生命周期
                .subscribe(couponList -> showCoupons(couponList), (OnError) errorInfo -> showRequestError(errorInfo));
    }
}
