/*
 * Shows the user's usable coupons and lets them redeem a coupon code. onCreate binds views, builds
 * the list and adapter, wires listeners, then loads n1/marketCoupon/userCouponList with type 0.
 * Pull-to-refresh reloads that list without the loading state, and a successful code exchange
 * reloads it with the loading state. Both requests deliver on the main thread, are tied to the
 * activity lifecycle, and move the StateFrameLayout between loading, content, empty and
 * network-error states. Tapping a coupon opens its appUrl when set, otherwise a goods list
 * filtered by couponId.
 */
package com.fenrofen.becheery.ui.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.AvailCouponListAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.GlobalLayoutListener;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 可用优惠券列表页
 */
@Route(path = "/becheery/couponList",extras = RouterExtras.EXTRA_LOGIN)
public class AvailCouponListActivity extends BaseIBarActivity {
    
    /**
     * Holds the page state; the list request, the exchange request and their error handlers all
     * switch it between loading, content, empty and network-error views.
     */
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList; // 优惠券列表
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout; // 刷新控件
    @BindView(R.id.et_code)
    BLEditText etCode; // 优惠券码输入框
    @BindView(R.id.ll_history_coupon_entrance)
    BLLinearLayout llHistoryCouponEntrance; // 历史优惠券入口
    
    private AvailCouponListAdapter availCouponListAdapter; // 优惠券列表适配器
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avail_coupon_list);
        // Views must be bound before initView and initListener touch them. initView must run
        // before initListener, because initListener sets the click listener on the adapter that
        // initView creates.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
        // true puts the frame into the loading state for this first load; pull-to-refresh passes
        // false.
        requestData(true); // 请求数据
    }
    
    @Override
    protected void onResume() {
        // Sends the trace on every resume, so coming back from the history or goods pages opened
        // here is counted again.
        EventUtil.postViewTraceEvent(this, "bp0016"); // 进入可用优惠券列表中
        super.onResume();
    }
    
    @OnClick({R.id.tv_go_home, R.id.tv_history_coupon})
    @SingleClick
    void onStateFrameViewClicked(View view) {
        // 处理点击逻辑
        switch (view.getId()) {
            case R.id.tv_go_home: // 去首页
                navToHome();
                break;
            case R.id.tv_history_coupon: // 历史优惠券
                navToHistoryCouponList();
                break;
            default:
                break;
        }
    }
    
    /**
     * ll_history_coupon_entrance is routed here together with tv_submit, not to
     * onStateFrameViewClicked; both handlers open the same history list.
     */
    @OnClick({R.id.ll_history_coupon_entrance, R.id.tv_submit})
    @SingleClick
    void onSubmitCouponCode(View view) {
        // 处理点击逻辑
        switch (view.getId()) {
            case R.id.ll_history_coupon_entrance: // 历史优惠券入口
                navToHistoryCouponList();
                break;
            case R.id.tv_submit: // 提交优惠券
                submitCouponCode();
                break;
            default:
                break;
        }
    }
    
    /**
     * 监听软键盘收起
     */
    private void onKeyboardStateChanged(boolean isShowKeyboard, int softKeyboardHeight, int screenWidth, int screenHeight) {
        // 处理收起键盘
        if (!isShowKeyboard) {
            // Only the shown/hidden flag is read; the cursor stays hidden until the next touch
            // turns it back on in onEtCodeTouch.
            etCode.setCursorVisible(false);
        }
    }
    
    /**
     * 触摸监听
     */
    private boolean onEtCodeTouch(View view, MotionEvent event) {
        // 触摸事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            etCode.setCursorVisible(true);
            etCode.setSelection(etCode.getText().length());
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself and gains focus.
        return false;
    }
    
    /**
     * 刷新列表
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // false skips the loading state because the refresh header shows its own animation;
        // finishRefreshing stops that animation when the request ends.
        requestData(false);
    }
    
    /**
     * 打开优惠券
     */
    private void openCoupon(CouponDTO couponDTO) {
        // A null or empty appUrl falls through to the goods list, which receives the coupon's id
        // as couponId.
        if (!TextUtils.isEmpty(couponDTO.getAppUrl())) {
            ActionUtil.go(this, couponDTO.getAppUrl()); // 若有跳转地址，直接根据地址跳转
        } else {
            // 跳转指定优惠券商品列表页
            ARouter.getInstance().build("/becheery/goodsList2Coupon")
                    .withInt("couponId", couponDTO.getCouponId())
                    .navigation();
        }
    }
    
    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        // 监听软键盘状态
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new GlobalLayoutListener(getWindow().getDecorView(),
                        (isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight)
                                -> onKeyboardStateChanged(isShowKeyboard, softKeyboardHeight, screenWidth, screenHeight)));
        // 触摸
        etCode.setOnTouchListener((view, event) -> onEtCodeTouch(view, event));
        // 刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        // 优惠券点击事件
        availCouponListAdapter.setOnCouponClickListener(couponDTO -> openCoupon(couponDTO));
    }
    
    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "优惠券");
    }
    
    private void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(this));
        // Adds 10 dp, converted to pixels for this screen's density, of space between coupon
        // items.
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 10.0F)));
        availCouponListAdapter = new AvailCouponListAdapter(this);
        rcList.setAdapter(availCouponListAdapter);
    }
    
    /**
     * 加载中
     */
    private void showLoadingState(Disposable disposable) throws Throwable {
        // Runs when the exchange request is subscribed, before the call goes out; the disposable
        // is not used.
        stateFrameLayout.switchToLoadingStateButContent();
    }
    
    void showListError(ErrorInfo errorInfo) throws Exception {
        // If items are already shown, the old list stays visible and the error is only toasted.
        // For example, a failed pull-to-refresh over 3 coupons keeps those 3 on screen, while a
        // failed first load with an empty adapter shows the network-error view.
        if (!availCouponListAdapter.isEmpty()) {
            ToastUtils.show(errorInfo.getErrorMsg());
            stateFrameLayout.switchToContentState();
        } else {
            stateFrameLayout.switchToNetErrorState(); // 网络异常
        }
    }
    
    private void navToHome() {
        ActionUtil.go(this, "home/index"); // 跳转首页
    }
    
    private void navToHistoryCouponList() {
        ARouter.getInstance().build("/becheery/historyCouponList").navigation(); // 跳转历史优惠券列表页
    }
    
    private void submitCouponCode() {
        // 提交优惠码
        String couponCode = etCode.getText().toString();
        // Only an empty field is rejected; the text is sent untrimmed, so a code made of spaces
        // still goes to the server.
        if (TextUtils.isEmpty(couponCode)) {
            ToastUtils.show("请输入兑换码");
            return;
        }
        // The exchanged coupons in the response are not used: success reloads the whole list
        // instead. The OnError cast makes the error lambda receive an ErrorInfo.
        RxHttp.getEncrypt("n1/marketCoupon/exchangeCouponCode")
                .add("couponCode", couponCode)
                .asResponseList(CouponDTO.class)
                .doOnSubscribe(disposable -> showLoadingState(disposable))
                .to(RxLife.toMain(this)) // 管理生命周期
                .subscribe(couponList -> onExchangeSuccess(couponList), (OnError) errorInfo -> showExchangeError(errorInfo));
    }
    
    private void onExchangeSuccess(List<CouponDTO> couponList) throws Throwable {
        ToastUtils.show("兑换成功");
        rcList.scrollTo(0, 0); // 滚动到顶部
        // Reloads with the loading state, which also replaces the loading state entered when the
        // exchange was subscribed.
        requestData(true); // 刷新数据
    }
    
    void showExchangeError(ErrorInfo errorInfo) throws Exception {
        // Leaves the loading state entered at subscription by switching to content, whatever the
        // frame showed before, then toasts the server message.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }
    
    private void requestData(boolean showLoading) {
        // doFinally runs on success, on error, and when the lifecycle disposes the request, so the
        // refresh animation never stays running.
        RxHttp.getEncrypt("n1/marketCoupon/userCouponList")
                .add("type", 0)
                .asResponseList(CouponDTO.class)
                .doOnSubscribe(disposable -> showLoadingIfNeeded(showLoading, disposable))
                .doFinally(() -> finishRefreshing()) // 无论成功或者失败都执行
                .to(RxLife.toMain(this)) // 管理生命周期
                .subscribe(couponList -> showCoupons(couponList), (OnError) errorInfo -> showListError(errorInfo));
    }
    
    /**
     * 如有必要请求框进入加载状态
     *
     * @param showLoading 是否需要显示加载状态
     */
    private void showLoadingIfNeeded(boolean showLoading, Disposable disposable) throws Throwable {
        if (showLoading) {
            stateFrameLayout.switchToLoadingStateButContent();
        }
    }
    
    private void finishRefreshing() throws Throwable {
        refreshLayout.finishRefresh(); // 结束刷新动画
    }
    
    private void showCoupons(List<CouponDTO> couponList) throws Throwable {
        // isEmpty is checked after setItem, so it reflects the new response rather than the
        // previous list.
        availCouponListAdapter.setItem(couponList);
        availCouponListAdapter.notifyDataSetChanged();
        if (!availCouponListAdapter.isEmpty()) {
            // The history entrance is visible only while the response holds at least one coupon.
            llHistoryCouponEntrance.setVisibility(View.VISIBLE); // 显示历史优惠券入口
            stateFrameLayout.switchToContentState();
        } else {
            llHistoryCouponEntrance.setVisibility(View.GONE); // 隐藏历史优惠券入口
            stateFrameLayout.switchToEmptyState(); // 无数据状态
        }
    }
    
}
