/*
 * Shows one shop order and runs the actions a buyer can take on it: paying, confirming or
 * extending receipt, cancelling, deleting, buying again and refunds. The detail is loaded from the
 * orderDetail endpoint using the routed id or coupon id. Each successful load is stored in
 * orderDetailDTO, and the text, lists, buttons and reminder popup are all rebuilt from it. Action
 * requests send orderId and put a loading overlay over the content. They then post EventBus
 * refresh events, which this screen also receives and answers by reloading, or they leave the
 * screen. Paying asks orderPay for a pay type, and that type leads to paySuccess, an Alipay or
 * WeChat step, or payFailed.
 */
package com.fenrofen.becheery.ui.order;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.countdown.CountMinusView;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.TopActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.OrderDetailDTO;
import com.fenrofen.becheery.dto.PayOrderDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.enums.OrderAction;
import com.fenrofen.becheery.enums.OrderType;
import com.fenrofen.becheery.event.OrderDetailRefreshEvent;
import com.fenrofen.becheery.event.OrderListRefreshEvent;
import com.fenrofen.becheery.event.WxPayEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.pay.alipay.AlipayManager;
import com.fenrofen.becheery.pay.wechat.WechatPayManager;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.KeyValueListAdapter;
import com.fenrofen.becheery.ui.adapter.PaymentListAdapter;
import com.fenrofen.becheery.ui.adapter.goods.OrderDetailGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.AskPop;
import com.fenrofen.becheery.ui.dialog.MergePayPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/orderDetail",extras = RouterExtras.EXTRA_LOGIN)
public class OrderDetailActivity extends BaseActivity {

    /**
     * Id of the order to show. It is replaced with the server's order id on every successful load,
     * so later actions send that id. Zero means unset, and the id is then left out of the detail
     * request.
     */
    @Autowired(name = "id")
    int orderId;
    /**
     * Coupon id from the "couponId" extra. It is sent with the detail request only when greater
     * than zero, and no action uses it after that.
     */
    @Autowired(name = "couponId")
    int userCouponId;

    @BindView(R.id.tv_to_pay)
    BLTextView tvToPay;
    @BindView(R.id.tv_to_logistics)
    BLTextView tvToLogistics;
    @BindView(R.id.tv_confirm_receive)
    BLTextView tvConfirmReceive;
    @BindView(R.id.tv_extend_receive)
    BLTextView tvExtendReceive;
    @BindView(R.id.tv_delete_order)
    BLTextView tvDeleteOrder;
    @BindView(R.id.tv_cancel_order)
    BLTextView tvCancelOrder;
    @BindView(R.id.tv_buy_again)
    BLTextView tvBuyAgain;
    @BindView(R.id.tv_apply_refund)
    BLTextView tvApplyRefund;
    @BindView(R.id.tv_refund_status)
    BLTextView tvRefundStatus;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip_name)
    TextView tvTipName;
    @BindView(R.id.tv_tip_desc)
    TextView tvTipDesc;
    @BindView(R.id.ll_counter)
    LinearLayout llCounter;
    @BindView(R.id.count_minus)
    CountMinusView countMinus;

    @BindView(R.id.tv_ship_name)
    TextView tvShipName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_ship_address)
    TextView tvShipAddress;

    @BindView(R.id.rc_goods)
    RecyclerView rcGoods;
    @BindView(R.id.rc_amount)
    RecyclerView rcAmount;
    @BindView(R.id.rc_payment)
    RecyclerView rcPayment;
    @BindView(R.id.rc_order_status)
    RecyclerView rcOrderStatus;
    @BindView(R.id.tv_price_desc1)
    TextView tvPriceDesc1;
    @BindView(R.id.tv_price_desc2)
    TextView tvPriceDesc2;

    /**
     * Switches the whole page between the loading, content and network-error states.
     */
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    /**
     * Bottom action bar, hidden when initButtonVisibleOrGone finds no button for the order's
     * status.
     */
    @BindView(R.id.ll_action_layout)
    LinearLayout llActionLayout;
    @BindView(R.id.ll_refund_status)
    LinearLayout llRefundStatus;

    /**
     * The adapters are created once in initViews and refilled on each load by initAdapters.
     * amountAdapter and statusAdapter are two instances of the same key-value adapter.
     */
    private OrderDetailGoodsAdapter orderDetailGoodsAdapter;
    private KeyValueListAdapter amountAdapter;
    private PaymentListAdapter paymentListAdapter;
    private KeyValueListAdapter statusAdapter;

    /**
     * Last detail returned by the server, null until the first load succeeds. onErrorOrNetState
     * uses this null check to choose between a toast and the network-error state. Most click
     * handlers read this field, so they expect a load to have finished.
     */
    private OrderDetailDTO orderDetailDTO;
    /**
     * User info read once in onCreate. Its balance is what the pay popup shows. paySuccess saves
     * fresh info through UserInfoUtil but does not update this field.
     */
    private UserInfoDTO user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be bound before initViews and initListener touch them.
        ButterKnife.bind(this);
        // Registered before the first request, so refresh and WeChat pay events reach this screen
        // while it lives. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initImmersionBar();
        initTitleBar();
        initViews();
        initListener();
        user = UserInfoUtil.getUserInfo();
        // The first load shows the full loading state, while later reloads keep the content
        // visible.
        requestOrderDetail(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Answers OrderDetailRefreshEvent on the main thread by reloading while keeping the current
     * content shown. This screen posts that event itself after confirming, extending or
     * cancelling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderDetail(OrderDetailRefreshEvent event) {
        requestOrderDetail(false);
    }
    /**
     * Colours the status bar red with light text and the navigation bar white with dark icons, and
     * fits the content inside the system bars.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .addTag("orderDetail")
                .statusBarColor(R.color._red)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }
    private void initTitleBar() {
        tvTitle.setText("订单详情");
    }

    /**
     * Sets a vertical layout and spacing for each list: 15dp between goods rows and 12dp in the
     * other three. It turns off nested scrolling on all four lists and attaches empty adapters
     * that initAdapters fills later.
     */
    private void initViews() {
        rcGoods.setLayoutManager(new LinearLayoutManager(this));
        rcGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 15.0F)));
        rcAmount.setLayoutManager(new LinearLayoutManager(this));
        rcAmount.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 12.0F)));
        rcPayment.setLayoutManager(new LinearLayoutManager(this));
        rcPayment.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 12.0F)));
        rcOrderStatus.setLayoutManager(new LinearLayoutManager(this));
        rcOrderStatus.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 12.0F)));

        rcGoods.setNestedScrollingEnabled(false);
        rcAmount.setNestedScrollingEnabled(false);
        rcPayment.setNestedScrollingEnabled(false);
        rcOrderStatus.setNestedScrollingEnabled(false);

        orderDetailGoodsAdapter = new OrderDetailGoodsAdapter(this);
        rcGoods.setAdapter(orderDetailGoodsAdapter);
        amountAdapter = new KeyValueListAdapter(this);
        rcAmount.setAdapter(amountAdapter);
        paymentListAdapter = new PaymentListAdapter(this);
        rcPayment.setAdapter(paymentListAdapter);
        statusAdapter = new KeyValueListAdapter(this);
        rcOrderStatus.setAdapter(statusAdapter);
    }
    /**
     * Goods rows open the goods page with the row's goodsId and skuId. The refund buttons inside a
     * row open the refund form for that goods in this order, or open the existing refund by the
     * row's refundId.
     */
    private void initListener() {
        orderDetailGoodsAdapter.setOnItemClickListener(new OnItemClickListener<OrderDetailDTO.OrdergoodsListBean>() {

            @Override
            public void onItemClick(View view, int position, OrderDetailDTO.OrdergoodsListBean orderGoodsDTO) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", orderGoodsDTO.getGoodsId())
                        .withInt("skuId", orderGoodsDTO.getSkuId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, OrderDetailDTO.OrdergoodsListBean item) {

            }
        });
        orderDetailGoodsAdapter.setOnRefundListener(new OrderDetailGoodsAdapter.OnRefundListener() {
            @Override
            public void applyRefund(View v, int position, OrderDetailDTO.OrdergoodsListBean orderGoodsDTO) {
                // orderDetailDTO is set here, because the adapter only holds rows after bindDetail
                // has stored the detail.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/refundApply")
                        .withInt("id", orderDetailDTO.getOrderId())
                        .withInt("goodsId", orderGoodsDTO.getGoodsId())
                        .withInt("skuId", orderGoodsDTO.getSkuId())
                        .navigation();
            }

            @Override
            public void viewRefund(View v, int position, OrderDetailDTO.OrdergoodsListBean orderGoodsDTO) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/refundDetail")
                        .withInt("refundId", orderGoodsDTO.getRefundId())
                        .navigation();
            }
        });
    }

    /**
     * Pushes the loaded lists into the adapters and redraws them. It is called from bindDetail
     * after initData.
     */
    private void initAdapters() {
        orderDetailGoodsAdapter.setItem(orderDetailDTO.getOrdergoodsList());
        orderDetailGoodsAdapter.notifyDataSetChanged();
        amountAdapter.setItem(orderDetailDTO.getAmountList());
        amountAdapter.notifyDataSetChanged();
        // The payment list is hidden when the server sends no payment names, whether null or
        // empty. It is shown again on a later load that has some, since a refresh can change this.
        if (orderDetailDTO.getPayNameList() == null || orderDetailDTO.getPayNameList().isEmpty()) {
            rcPayment.setVisibility(View.GONE);
        } else {
            rcPayment.setVisibility(View.VISIBLE);
            paymentListAdapter.setItem(orderDetailDTO.getPayNameList());
            paymentListAdapter.notifyDataSetChanged();
        }
        statusAdapter.setItem(orderDetailDTO.getStatusList());
        statusAdapter.notifyDataSetChanged();
    }
    /**
     * Fills the header, the address and the price area. An unpaid order shows a countdown in place
     * of the description, and any other status shows titleContent instead.
     */
    private void initData() {
        tvTipName.setText(orderDetailDTO.getTitle());
        if (orderDetailDTO.getOrderStatus() == OrderType.NON_PAY.value()) {
            llCounter.setVisibility(View.VISIBLE);
            tvTipDesc.setVisibility(View.GONE);

            // Counts down the time left to pay. For example, with endTime 900000 ms after now, the
            // timer starts from 900000 ms, which is fifteen minutes.
            countMinus
                    .countDownFrom(orderDetailDTO.getEndTime() - System.currentTimeMillis())
                    .startTimer();
            countMinus.setCountDownStatusChange(new CountMinusView.StatusListener() {
                @Override
                public void onFinish() {
                    // When the countdown ends, the detail is reloaded so the new status shows. The
                    // full loading state is used only if this screen is on top, and nothing runs
                    // once the screen is finishing.
                    if(!isFinishing()){
                        if(countMinus != null){
                            requestOrderDetail(TopActivityUtils.isActivityOnTop(OrderDetailActivity.this));
                        }
                    }

                }
                @Override
                public void onTick() {

                }
            });

        } else {
            llCounter.setVisibility(View.GONE);
            tvTipDesc.setVisibility(View.VISIBLE);
            tvTipDesc.setText(orderDetailDTO.getTitleContent());
        }
        // Expects defaultAddressDto to be present in every detail response.
        tvShipName.setText(orderDetailDTO.getDefaultAddressDto().getConsignee());
        tvShipAddress.setText(orderDetailDTO.getDefaultAddressDto().getAddress());
        tvPhoneNumber.setText(orderDetailDTO.getDefaultAddressDto().getMobile());
        // The goods count is put into the order_price_desc1 string, which is read as HTML. The
        // order amount is formatted by NumberFormatUtils into the RMB_yuan string.
        tvPriceDesc1.setText(Html.fromHtml(getString(R.string.order_price_desc1, orderDetailDTO.getTotalGoodsCount())));
        tvPriceDesc2.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(orderDetailDTO.getOrderAmount())));
    }

    /**
     * Decides which action buttons show for the order's status. Everything is hidden first, so a
     * reload after a status change leaves no button from the old status. Then one branch turns its
     * own buttons on, and the whole action bar is hidden when no button applies.
     */
    private void initButtonVisibleOrGone() {
        tvToPay.setVisibility(View.GONE);
        tvToLogistics.setVisibility(View.GONE);
        tvConfirmReceive.setVisibility(View.GONE);
        tvExtendReceive.setVisibility(View.GONE);
        tvDeleteOrder.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvBuyAgain.setVisibility(View.GONE);
        tvApplyRefund.setVisibility(View.GONE);
        llRefundStatus.setVisibility(View.GONE);

        boolean actionContainerVisible = true;

        if (orderDetailDTO.getOrderStatus() == OrderType.NON_PAY.value()) {
            tvToPay.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
        } else if (orderDetailDTO.getOrderStatus() == OrderType.SENDED.value()) {
            tvConfirmReceive.setVisibility(View.VISIBLE);
            tvExtendReceive.setVisibility(View.VISIBLE);
            tvToLogistics.setVisibility(View.VISIBLE);
        } else if(orderDetailDTO.getOrderStatus() == OrderType.PAYED.value() && (orderDetailDTO.getOrderType() == 0 || orderDetailDTO.getOrderType() == 6) ){
            //待发货
            if(orderDetailDTO.isRefundAllow()){
                //申请退款
                tvApplyRefund.setVisibility(View.VISIBLE);
            } else {
                // When a paid order of type 0 or 6 may not request a refund, a refund status row
                // appears only if isRefund is above zero. The action bar is hidden in either case.
                if (orderDetailDTO.getIsRefund() > 0) {
                    llRefundStatus.setVisibility(View.VISIBLE);
                    tvRefundStatus.setText(orderDetailDTO.getRefundStatusDesc());
                }
                actionContainerVisible = false;

            }

        } else if (orderDetailDTO.getOrderStatus() == OrderType.REFUND_APPLY.value() ||
                orderDetailDTO.getOrderStatus() == OrderType.REFUND_OK.value()) {
            // While a refund is applied for or done, the bar is always hidden. The refund status
            // row shows only when a refund may not be requested and isRefund is exactly 1.
            if (!orderDetailDTO.isRefundAllow() && orderDetailDTO.getIsRefund() == 1) {
                llRefundStatus.setVisibility(View.VISIBLE);
                tvRefundStatus.setText(orderDetailDTO.getRefundStatusDesc());
            }
            actionContainerVisible = false;
        } else if (orderDetailDTO.getOrderStatus() == OrderType.SYSTEM_CANCEL.value() ||
                orderDetailDTO.getOrderStatus() == OrderType.USER_CANCEL.value()) {
            // Cancelled orders can always be deleted, and buy-again is offered unless orderType is
            // 6.
            if (orderDetailDTO.getOrderType() == 6) {
                tvBuyAgain.setVisibility(View.GONE);
            } else {
                tvBuyAgain.setVisibility(View.VISIBLE);
            }
            tvDeleteOrder.setVisibility(View.VISIBLE);
        } else if (orderDetailDTO.getOrderStatus() == OrderType.RECEIVED.value()) {
            tvBuyAgain.setVisibility(View.VISIBLE);
            tvToLogistics.setVisibility(View.VISIBLE);
        } else if (orderDetailDTO.getOrderStatus() == OrderType.EXTEND_RECEIVE.value()) {
            tvConfirmReceive.setVisibility(View.VISIBLE);
            tvToLogistics.setVisibility(View.VISIBLE);
        } else {
            // Any other status, including paid orders whose orderType is neither 0 nor 6, hides
            // the action bar.
            actionContainerVisible = false;
        }

        if (actionContainerVisible) {
            llActionLayout.setVisibility(View.VISIBLE);
        } else {
            llActionLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the review reminder for received orders of type 1. Because it runs from bindDetail, it
     * shows again on every reload while that still holds.
     */
    private void initIfNeedPop(){
        if(orderDetailDTO.getOrderStatus() == OrderType.RECEIVED.value() && orderDetailDTO.getOrderType() == 1){
            showFastTastRemind();
        }
    }

    /**
     * Loads the detail with the routed ids and binds it on the main thread, with RxLife tying the
     * request to this activity. For example, orderId 0 and userCouponId 42 send only
     * userCouponId=42. Success goes to bindDetail and failure to onErrorOrNetState.
     */
    private void requestOrderDetail(boolean needLoading) {
        // each id is only sent when it is set
        RxHttp.getEncrypt("n2/marketOrder/orderDetail")
                .add("orderId", orderId, orderId > 0)
                .add("userCouponId", userCouponId, userCouponId > 0)
                .asResponse(OrderDetailDTO.class)
                .doOnSubscribe(dis -> showLoadingState(needLoading,dis))
                .to(RxLife.toMain(this))
                .subscribe(this::bindDetail,(OnError) this::onErrorOrNetState);
    }

    /**
     * Uses the full loading state for the first load, or a loading overlay that keeps the content
     * for reloads. The Disposable is taken only to fit doOnSubscribe.
     */
    private void showLoadingState(boolean needLoading,Disposable d) throws Throwable {
        if(needLoading){
            stateFrameLayout.switchToLoadingState();
        }else{
            stateFrameLayout.switchToLoadingStateButContent();
        }
    }
    /**
     * Loading overlay over the current content, used by the action requests.
     */
    private void showLoadingKeepContent(Disposable d) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }
    /**
     * Stores the new detail, shows the content and takes orderId from the response, so actions use
     * the server's id even when the screen was opened by coupon id. initData, initAdapters and
     * initButtonVisibleOrGone all read the stored detail, so it must be assigned first.
     */
    private void bindDetail(OrderDetailDTO orderDetailDTO) throws Throwable {
        this.orderDetailDTO = orderDetailDTO;
        stateFrameLayout.switchToContentState();
        orderId = this.orderDetailDTO.getOrderId();
        initData();
        initAdapters();
        initButtonVisibleOrGone();
        initIfNeedPop();
    }
    /**
     * Error handler for actions: the content stays visible and the server's message is shown as a
     * toast.
     */
    private void onErrorWithContent(ErrorInfo info) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }

    /**
     * If an earlier load succeeded, the old detail stays on screen with a toast. With nothing
     * loaded yet, the network-error state is shown.
     */
    private void onErrorOrNetState(ErrorInfo info) throws Exception {
        if(orderDetailDTO != null){
            //内容不为空
            stateFrameLayout.switchToContentState();
            ToastUtils.show(info.getErrorMsg());
        }else{
            stateFrameLayout.switchToNetErrorState();
        }
    }

    @Override
    protected void onResume() {
        // Posts a view trace with this order id on each resume. On the first resume this may still
        // be the id from the intent, if the detail has not yet arrived.
        EventUtil.postViewTraceEvent(this, "bp0020", orderId);
        super.onResume();
    }

    /**
     * Handles every button on the screen by view id. Back and the service button need no loaded
     * order, while the others read orderId or orderDetailDTO.
     */
    @OnClick({R.id.img_left,R.id.tv_to_pay, R.id.tv_to_logistics, R.id.tv_confirm_receive, R.id.tv_extend_receive, R.id.tv_delete_order
    , R.id.tv_cancel_order, R.id.tv_buy_again,R.id.tv_apply_refund,R.id.tv_refund_status,R.id.btn_call_service})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                super.onBackPressed();
                break;
            case R.id.btn_call_service:
                KefuUtil.contactService(this);
                break;
            case R.id.tv_to_pay: {
                // The popup gets the amount due, the user's balance as read in onCreate, and the
                // milliseconds left before endTime.
                MergePayPop mergePayPop = new MergePayPop(this, orderDetailDTO.getOrderAmount(), user.getBalance(), orderDetailDTO.getEndTime() - System.currentTimeMillis());
                mergePayPop.show();
                mergePayPop.setOnMergePayClickListener(new MergePayPop.OnMergePayClickListener() {
                    @Override
                    public void confirm(boolean combine, int pay) {
                        // combine is sent as 1 or 0 together with the chosen payType, and the
                        // response decides the next step.
                        RxHttp.postEncryptJson("n2/marketOrder/orderPay")
                                .add("isCombine", combine ? 1 : 0)
                                .add("orderId", orderId)
                                .add("payType", pay)
                                .asResponse(PayOrderDTO.class)
                                .to(RxLife.toMain(OrderDetailActivity.this))
                                .subscribe(payOrderDTO -> {
                                    // Pay type 1 starts no outside step and goes straight to
                                    // paySuccess. Type 2 needs a non-empty Alipay string and type
                                    // 3 a WeChat payload. Anything else, including a missing
                                    // payload, is handled as a failure.
                                    if (payOrderDTO.getPayType() == 1) {
                                        paySuccess();
                                    } else if (payOrderDTO.getPayType() == 2 && !TextUtils.isEmpty(payOrderDTO.getAliPay())) {
                                        goAlipay(payOrderDTO.getAliPay());
                                    } else if (payOrderDTO.getPayType() == 3 && payOrderDTO.getWechat() != null) {
                                        goWxpay(payOrderDTO.getWechat());
                                    } else {
                                        payFailed();
                                    }
                                },(OnError) info -> ToastUtils.show(info.getErrorMsg()));
                    }

                    @Override
                    public void leave() {
                        // Closing the popup only shows a cancel toast, and no request is made.
                        ToastUtils.show("支付取消");
                    }
                });
            }
            break;
            case R.id.tv_to_logistics:
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/logistic")
                        .withInt("id", orderId)
                        .navigation();
                break;
            case R.id.tv_confirm_receive: {
                final AskPop confrimPop = new AskPop(this, "确认收货", "请确定您已收到商品哦", "确定", R.color._red);
                confrimPop.show();
                confrimPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // On success the order list is told the order was confirmed, and this
                        // screen reloads itself through its own OrderDetailRefreshEvent
                        // subscription.
                        RxHttp.postEncryptJson("n2/marketOrder/receiveOrder")
                                .add("orderId", orderId)
                                .asResponse(Object.class)
                                .doOnSubscribe(disposable -> {
                                    showLoadingKeepContent(disposable);
                                })
                                .to(RxLife.toMain(OrderDetailActivity.this))
                                .subscribe(object -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("确认收货成功");
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.CONFIRM_ORDER, orderId));
                                    EventBus.getDefault().post(new OrderDetailRefreshEvent());

                                    // When the response data comes back as the Integer 1, the
                                    // review reminder is shown as well. Any other value or type
                                    // skips it.
                                    if(object instanceof Integer){
                                        int o = (int) object;
                                        if(o == 1){
                                            showFastTastRemind();
                                        }
                                    }
                                },(OnError) OrderDetailActivity.this::onErrorWithContent);

                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            break;
            case R.id.tv_extend_receive: {
                final AskPop confrimPop = new AskPop(this, "确认延长三天收货时间？", "每笔订单只能延长一次哦", "确定", R.color._red);
                confrimPop.show();
                confrimPop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // Same flow as confirming receipt, but it sends EXTEND_RECEIVE to the list
                        // and has no reminder check.
                        RxHttp.postEncryptJson("n2/marketOrder/delayOrder")
                                .add("orderId", orderId)
                                .asResponse(Object.class)
                                .doOnSubscribe(disposable -> {
                                    showLoadingKeepContent(disposable);
                                })
                                .to(RxLife.toMain(OrderDetailActivity.this))
                                .subscribe(object -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("延长三天收货成功~");
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.EXTEND_RECEIVE, orderId));
                                    EventBus.getDefault().post(new OrderDetailRefreshEvent());
                                },(OnError) OrderDetailActivity.this::onErrorWithContent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            break;
            case R.id.tv_delete_order: {
                final AskPop deletePop = new AskPop(this, "确认删除订单", "您确定要删除订单吗", "确定", R.color._red);
                deletePop.show();
                deletePop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // A deleted order is not reloaded. The list is told to drop it, and the
                        // screen closes through the base back handling.
                        RxHttp.postEncryptJson("n2/marketOrder/deleteOrder")
                                .add("orderId", orderId)
                                .asResponse(Object.class)
                                .doOnSubscribe(disposable -> {
                                    showLoadingKeepContent(disposable);
                                })
                                .to(RxLife.toMain(OrderDetailActivity.this))
                                .subscribe(object -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("删除订单成功");
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.DELETE_ORDER, orderId));
                                    OrderDetailActivity.super.onBackPressed();
                                },(OnError) OrderDetailActivity.this::onErrorWithContent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            break;
            case R.id.tv_cancel_order: {
                final AskPop deletePop = new AskPop(this, "确认取消订单", "您确定要取消订单吗", "确定", R.color._red);
                deletePop.show();
                deletePop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {
                    @Override
                    public void confirm() {
                        // After cancelling, both the list and this screen refresh, so the reload
                        // shows the buttons for a cancelled order.
                        RxHttp.postEncryptJson("n2/marketOrder/cancelOrder")
                                .add("orderId", orderId)
                                .asResponse(Object.class)
                                .doOnSubscribe(disposable -> {
                                    showLoadingKeepContent(disposable);
                                })
                                .to(RxLife.toMain(OrderDetailActivity.this))
                                .subscribe(object -> {
                                    stateFrameLayout.switchToContentState();
                                    ToastUtils.show("取消订单成功");
                                    EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.CANCEL_ORDER, orderId));
                                    EventBus.getDefault().post(new OrderDetailRefreshEvent());
                                },(OnError) OrderDetailActivity.this::onErrorWithContent);
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
            break;
            case R.id.tv_buy_again: {
                // Buys the same order again and opens the cart on success. On error the content
                // stays visible and a toast is shown.
                RxHttp.postEncryptJson("n2/marketOrder/reAddOrder")
                        .add("orderId", orderId)
                        .asResponse(Object.class)
                        .doOnSubscribe(disposable -> {
                            showLoadingKeepContent(disposable);
                        })
                        .to(RxLife.toMain(this))
                        .subscribe(object -> {
                            goToCart(object);
                        },(OnError) this::onErrorWithContent);
            }
            break;
            case R.id.tv_apply_refund:
                // Order-level refund request that carries only the order id, unlike the per-goods
                // request from the goods rows.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/refundApply")
                        .withInt("id", orderId)
                        .navigation();
                break;
            case R.id.tv_refund_status:
                // Uses the order's own refundId, whereas the per-goods status uses each row's
                // refundId.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/refundDetail")
                        .withInt("refundId", orderDetailDTO.getRefundId())
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the loading overlay before leaving for the cart page. The response value is not
     * used.
     */
    private void goToCart(Object o) throws Throwable {
        stateFrameLayout.switchToContentState();
        ActionUtil.go(this, "cart/index");
    }
    /**
     * Reports the failed payment to updateOrderStatus and shows the same failure toast whether
     * that call succeeds or fails.
     */
    final void payFailed() {
        RxHttp.getEncrypt("n2/marketOrder/updateOrderStatus")
                .add("orderId", orderId)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(throwable -> {
                    ToastUtils.show("支付失败");
                }, (OnError) info -> ToastUtils.show("支付失败"));
    }

    /**
     * Refreshes and saves the user info, then opens the success page from doFinally, so the page
     * opens even when the refresh fails. A failed refresh shows nothing to the user.
     */
    final void paySuccess() {
        RxHttp.postEncryptJson("n3/user/getUserInfo").asResponse(UserInfoDTO.class).doFinally(() -> navigateToPaySuccess()).to(RxLife.toMain(this)).subscribe(userInfoDTO -> {
            UserInfoUtil.saveUserInfo(userInfoDTO);
        }, (OnError) info -> {
        });
    }

    /**
     * Tells the order list about the payment and opens the success page with the amount and order
     * id. This screen finishes only once the navigation arrives.
     */
    private void navigateToPaySuccess() throws Throwable {
        EventBus.getDefault().post(new OrderListRefreshEvent(OrderAction.GOPAY, orderId));
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/orderSuccess")
                .withDouble("money", orderDetailDTO.getOrderAmount())
                .withInt("id", orderId)
                .navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {

                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
    }
    /**
     * Receives the WeChat payment outcome: status 0 is success, and any other value is failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent event) {
        if (event.getPayStatus() == 0) {
            paySuccess();
        } else {
            payFailed();
        }
    }

    /**
     * Starts the Alipay flow with the string from the orderPay response. Only onSuccess counts as
     * paid, while waiting and failure both go to payFailed.
     */
    final void goAlipay(String pay) {
        AlipayManager alipayManager = new AlipayManager(this);
        alipayManager.payV2(pay);
        alipayManager.setOnPayResultListener(new AlipayManager.OnPayResultListener() {
            @Override
            public void onSuccess() {
                paySuccess();
            }

            @Override
            public void onWaiting() {
                payFailed();
            }

            @Override
            public void onFailure() {
                payFailed();
            }
        });
    }
    final void goWxpay(PayOrderDTO.WechatBean data) {
        // Saves orderId under mOrderId, then hands the six fields of the WeChat payload to
        // WechatPayManager. This method gets no result back; the outcome is handled in
        // onWxPayEvent.
        PreUtils.put("mOrderId", orderId);
        WechatPayManager wechatPayManager = new WechatPayManager(this);
        wechatPayManager.pay(data.getAppid(), data.getPartnerid(), data.getNoncestr(), data.getPrepayid(), data.getSign(), data.getTimestamp());
    }
    /**
     * Reminder popup with two buttons. Confirm opens the review page with the tryId, the order id
     * and the order number as entry. Cancel opens freeTastHome through ActionUtil.
     */
    final void showFastTastRemind() {
        AskPop deletePop = new AskPop(this, "温馨提示", "试吃订单需要完成评价，否则\n影响下次中奖哦~", "查看更多试吃", "去评价", R.color._black9,R.color._black3);
        deletePop.show();
        deletePop.setOnButtonClickListner(new AskPop.OnButtonClickListner() {

            @Override
            public void confirm() {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/becheery/freeTastComment")
                        .withInt("tryId",orderDetailDTO.getTryId())
                        .withInt("id", orderDetailDTO.getOrderId())
                        .withString("entry", orderDetailDTO.getOrderSn())
                        .navigation();
            }

            @Override
            public void cancel() {
                ActionUtil.go(OrderDetailActivity.this,"freeTastHome");
            }
        });
    }
}
