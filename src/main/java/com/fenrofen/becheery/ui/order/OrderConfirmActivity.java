/*
 * Runs the order confirmation screen. On create it fires a confirm-order request and a
 * default-address request together, then binds whichever responses arrive into the goods list, fee
 * list, coupon and points rows and the address card. It requests again whenever the coupon, the
 * points switch or the address changes. Submit posts the order; a zero amount goes straight to
 * order detail, otherwise a payment popup leads to balance, Alipay or WeChat payment. Success
 * refreshes user info and opens the success page, while failure updates the order status and opens
 * order detail; both paths post cart and page events and finish this activity on arrival.
 */
package com.fenrofen.becheery.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.StringUtils;
import com.rxjava.rxlife.RxLife;
import com.suke.widget.SwitchButton;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.AddOrderDTO;
import com.fenrofen.becheery.dto.AddressDTO;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.dto.ConfirmOrderDTO;
import com.fenrofen.becheery.dto.DefaultAddressDTO;
import com.fenrofen.becheery.dto.PayOrderDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.event.AddressRefreshEvent;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.CartRefreshEvent;
import com.fenrofen.becheery.event.FreeTastRefreshEvent;
import com.fenrofen.becheery.event.PageSwitchEvent;
import com.fenrofen.becheery.event.WxPayEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.pay.alipay.AlipayManager;
import com.fenrofen.becheery.pay.wechat.WechatPayManager;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.KeyValueListAdapter;
import com.fenrofen.becheery.ui.adapter.goods.ConfirmOrderGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.MergePayPop;
import com.fenrofen.becheery.ui.dialog.OrderCouponPop;
import com.fenrofen.becheery.utils.CommonUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.MyArrayList;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/orderConfirm" , extras = RouterExtras.EXTRA_LOGIN)
public class OrderConfirmActivity extends BaseIBarActivity {

	@BindView(R.id.state_frame_layout)
	StateFrameLayout stateFrameLayout;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_phone)
	TextView tvPhone;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.cl_has_address)
	ConstraintLayout clHasAddress;
	@BindView(R.id.ll_add_address)
	LinearLayout llAddAddress;
	@BindView(R.id.rc_goods)
	RecyclerView rcGoods;
	@BindView(R.id.tv_total_count)
	TextView tvTotalCount;
	@BindView(R.id.tv_total_amount)
	TextView tvTotalAmount;
	@BindView(R.id.ll_open_vip)
	LinearLayout llOpenVip;
	@BindView(R.id.tv_coupon_desc)
	TextView tvCouponDesc;
	@BindView(R.id.tv_xiaoyugan_desc)
	TextView tvXiaoyuganDesc;
	@BindView(R.id.rc_fee)
	RecyclerView rcFee;
	@BindView(R.id.sw_xiaoyugan)
	SwitchButton swXiaoyugan;
	@BindView(R.id.cl_discount)
	ConstraintLayout clDiscount;

	/**
	 * Read once in onCreate and used only to decide whether the open-VIP row shows; when it is
	 * null the row stays hidden.
	 */
	private UserInfoDTO user;
	@Autowired(name = "skuId")
	int skuId;
	@Autowired(name = "goodsNum")
	int goodsNum;
	@Autowired(name = "tryId")
	int tryId;
	@Autowired(name = "orderType")
	int orderType;
	@Autowired(name = "actId")
	int actId;
	@Autowired(name = "bagId")
	int bagId;
	private ConfirmOrderGoodsAdapter confirmOrderGoodsAdapter;
	private KeyValueListAdapter statusAdapter;
	/**
	 * -1 means no address is chosen, and submit refuses while it is negative. It is set by the
	 * default-address response or the address picker result, and reset to -1 when the address
	 * request fails with code 600.
	 */
	private int addressId  = -1;
	/**
	 * Assigned only in handleOrderCreated. The payment, failure and success paths read its order
	 * id, so they must run after an order has been created.
	 */
	private AddOrderDTO addOrderDTO;
	/**
	 * Non-null only after gotoWxpay has started a WeChat payment; onResume uses this to tell
	 * whether an interrupted payment needs handling.
	 */
	private WechatPayManager wechatPayManager = null;
	/**
	 * -1 means no coupon. Example: 57 sends isUseCoupon 1 and userCouponId 57, while -1 sends
	 * isUseCoupon 0 and leaves userCouponId out. bindConfirmData may replace it with the coupon
	 * the server applied.
	 */
	private int userCouponId  = -1;
	/**
	 * Starts at 1, so the first confirm request asks for points; the switch listener and
	 * bindConfirmData keep this value and the switch in step.
	 */
	private int isUsedPoint  =  1; //是否使用小于感积分（0:不使用 1：使用
	/**
	 * Null until the first confirm response arrives; submit requests the data again instead of
	 * ordering while it is null.
	 */
	private ConfirmOrderDTO confirmOrderDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		// Views must be bound before initView and the listeners touch them.
		ButterKnife.bind(this);
		// Registration lets the @Subscribe handlers receive address and WeChat payment events
		// until onDestroy unregisters.
		EventBus.getDefault().register(this);

		user  = UserInfoUtil.getUserInfo();
		initTitle();
		initView();
		initListener();
		// Passing true shows the full loading state and sends type 0; later refreshes pass false
		// and send type 1.
		requestData(true);
	}

	private void updateUsedPoint(SwitchButton switchButton, boolean b) {
		// Maps the switch state to 1 or 0, then confirms again so the server recalculates the
		// deduction and the fee rows.
		isUsedPoint = b ? 1 : 0;
		requestData(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 收货地址刷新
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddressRefreshEvent(AddressRefreshEvent event) {
		// Runs both requests again, which reloads the default address card as well as prices.
		requestData(false);
	}

	/**
	 * 微信支付结果
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWxPayEvent(WxPayEvent event) {
		// gotoWxpay left the loading overlay up, so content is restored first. Status 0 counts as
		// paid; any other value, including the -2 posted from onResume, goes through payFailed.
		stateFrameLayout.switchToContentState();
		if (event.getPayStatus() == 0) {
			//订单支付成功
			paySuccess();
		} else {
			//微信断掉之后订单状态更新
			payFailed();
		}
	}

	@Override
	protected void onResume() {
		// Posts a view trace event with a fixed code each time the page comes to the front.
		EventUtil.postViewTraceEvent(this,"bp0007");

		// The key defaults to true when absent, and gotoWxpay stores false before launching
		// WeChat. If a WeChat payment was started and the flag is still false on resume, the
		// payment is treated as interrupted: posting WxPayEvent(-2) sends it through onWxPayEvent
		// to payFailed.
		boolean mRequestOk = (boolean) PreUtils.get("mRequestOk",true);
		if (null != wechatPayManager && !mRequestOk) {
			//断掉返回 更新状态
			EventBus.getDefault().post(new WxPayEvent(-2));
			// Removing the key makes later reads default to true, so the interrupted-payment event
			// fires only once per flag.
			PreUtils.remove("mRequestOk");
		}
		super.onResume();
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		TitlebarUtil.setBack(this);
		TitlebarUtil.setTitle(this, "确认订单");
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// Goods rows are spaced 15dp apart, and nested scrolling is turned off further down so the
		// list moves with its scrolling parent rather than on its own.
		rcGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 15f)));
		rcGoods.setLayoutManager(new LinearLayoutManager(this));
		confirmOrderGoodsAdapter = new ConfirmOrderGoodsAdapter(this);
		rcGoods.setAdapter(confirmOrderGoodsAdapter);
		rcGoods.setNestedScrollingEnabled(false);

		rcFee.setLayoutManager(new LinearLayoutManager(this));
		// Fee rows are spaced 12dp apart and filled from the confirm response's money list.
		rcFee.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 12f)));
		statusAdapter = new KeyValueListAdapter(this);
		rcFee.setAdapter(statusAdapter);
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener() {
		// Each toggle the switch reports goes through updateUsedPoint, which triggers a new
		// confirm request.
		swXiaoyugan.setOnCheckedChangeListener((switchButton, b) -> {
			updateUsedPoint(switchButton, b);
		});
	}

	@OnClick({R.id.cl_discount, R.id.cl_has_address, R.id.ll_add_address, R.id.tv_open_vip,R.id.tv_submit})
	@SingleClick
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.cl_discount: {
				// The popup gets the goods count, sku and current coupon id; the id the user picks
				// is passed to onCouponSelected, which confirms again.
				OrderCouponPop pop = new OrderCouponPop(this, goodsNum, skuId, userCouponId);
				pop.show();
				pop.setOnCouponSelectedListener(couponId -> {
					onCouponSelected(couponId);
				});
				break;
			}
			case R.id.tv_submit: {
				// A negative address id means neither the default address request nor the picker
				// supplied an address.
				if (addressId < 0) {
					ToastUtils.show("请添加收件人信息");
					return;
				}
				// With no confirm data, for example after the first request failed and resumed
				// empty, this only requests again; the user must tap submit a second time.
				if (confirmOrderDTO == null) {
					requestData(false);
					return;
				}
				List<Map<String,Object>> goodsTypeList = new ArrayList<>();
				// The goods type list is built from the cart list the server returned, one map of
				// goodsType and skuId per item, not from the Intent fields.
				for (CartDTO.CartDtoListBean item : confirmOrderDTO.getCartDtoList()) {
					Map<String, Object> params = new TreeMap<>();
					params.put("goodsType", item.getGoodsType());
					params.put("skuId", item.getSkuId());
					goodsTypeList.add(params);
				}
				List<Integer> bagIdList = new MyArrayList<>();
				if (bagId > 0) {
					bagIdList.add(bagId);
				}
				// Three-argument add calls include a parameter only when the condition holds; for
				// example, tryId 0 leaves tryId out. The loading overlay keeps content visible,
				// and RxLife.toMain delivers results on the main thread tied to this activity's
				// lifecycle.
				RxHttp.postEncryptJson(skuId > 0 ? "n2/marketOrder/addDirOrder" : "n2/marketOrder/addOrder")
						.add("addressId", addressId)
						.add("goodsNum", goodsNum)
						.add("skuId", skuId)
						.add("goodsTypeQueryList", goodsTypeList)
						.add("tryId", tryId,tryId > 0)
						.add("isUseCoupon", userCouponId > -1 ? 1 : 0) //是否使用优惠券0否1是
						.add("isUsedPoint", isUsedPoint) //是否使用小于感积分（0:不使用 1：使用
						.add("userCouponId", userCouponId,userCouponId > -1) //优惠券id
						.add("useragent","useragent")
						.add("useragentCat",4)
						.add("bagIdList",bagIdList,!bagIdList.isEmpty())
						.add("actId",actId,actId > 0)
						.add("orderType", confirmOrderDTO.getOrderType())
						.asResponse(AddOrderDTO.class)
						.doOnSubscribe(disposable -> showLoadingContent(disposable))
						.to(RxLife.toMain(this))
						.subscribe(addOrder -> handleOrderCreated(addOrder), (OnError) error -> handleOrderError(error));
				break;
			}
			case R.id.cl_has_address: {
				//选择地址
				ARouter.getInstance().build("/becheery/addresseList")
						.withString("from","order_confirm")
						.navigation(this, 106);
				break;
			}
			case R.id.ll_add_address: {
				// Opened without a request code, so nothing returns through onActivityResult; this
				// page updates only when an AddressRefreshEvent arrives.
				ARouter.getInstance().build("/becheery/addressEdit")
						.navigation();
				break;
			}
			case R.id.tv_open_vip: {
				// This page finishes once the member page is reached, so the order has to be
				// opened again afterwards.
				ARouter.getInstance().build("/becheery/appMember")
						.navigation(OrderConfirmActivity.this, new NavigationCallback() {

							@Override
							public void onFound(Postcard postcard) {

							}

							@Override
							public void onLost(Postcard postcard) {

							}

							@Override
							public void onArrival(Postcard postcard) {
								finish();//关闭当前页面
							}

							@Override
							public void onInterrupt(Postcard postcard) {

							}
						});
				break;
			}
		}

	}

	private void showLoadingContent(Disposable disposable) throws Throwable {
		// Keeps the current content visible under a loading indicator while the order request
		// runs; the disposable is not used.
		stateFrameLayout.switchToLoadingStateButContent();
	}

	/**
	 * 下单成功后的处理
	 * @param addOrder
	 */
	private void handleOrderCreated(AddOrderDTO addOrder) {
		stateFrameLayout.switchToContentState();
		addOrderDTO = addOrder;
		// Only orders made with a positive tryId post the free-trial refresh event.
		if (tryId > 0) {
			EventBus.getDefault().post(new FreeTastRefreshEvent());
		}
		// An amount of zero or less needs no payment, so the page skips the payment popup and
		// opens order detail.
		if (addOrderDTO.getOrderAmount() <= 0) {
			// 无需支付，直接进入订单详情
			stateFrameLayout.switchToContentState();
			// The same cart refresh, cart change and PageSwitchEvent(3) trio is posted on every
			// path that leaves this page after an order, here and in both payment outcomes.
			EventBus.getDefault().post(new CartRefreshEvent());
			EventBus.getDefault().post(new CartChangeEvent());
			EventBus.getDefault().post(new PageSwitchEvent(3));
			ARouter.getInstance().build("/becheery/orderDetail")
					.withInt("id", addOrderDTO.getOrderId())
					.navigation(OrderConfirmActivity.this, new NavigationCallback() {

						@Override
						public void onFound(Postcard postcard) {

						}

						@Override
						public void onLost(Postcard postcard) {

						}

						@Override
						public void onArrival(Postcard postcard) {
							finish();//关闭当前页面
						}

						@Override
						public void onInterrupt(Postcard postcard) {

						}
					});
		} else {
			// 支付倒计时：订单类型为0时24小时，否则10分钟
			MergePayPop pop = new MergePayPop(this, addOrderDTO.getOrderAmount(), addOrderDTO.getUserMoney(),
					confirmOrderDTO.getOrderType() == 0 ? 86400000L : 600000L);
			pop.show();
			// Confirm posts orderPay with isCombine as 1 or 0, the order id and the chosen pay
			// type, and handlePayOrder routes the result. Leaving the popup counts as a failed
			// payment.
			pop.setOnMergePayClickListener(new MergePayPop.OnMergePayClickListener() {
				@Override
				public void confirm(boolean isCombine, int payType) {
					RxHttp.postEncryptJson("n2/marketOrder/orderPay")
							.add("isCombine", isCombine ? 1 : 0)
							.add("orderId", addOrderDTO.getOrderId())
							.add("payType", payType)
							.asResponse(PayOrderDTO.class)
							.doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingStateButContent())
							.to(RxLife.toMain(OrderConfirmActivity.this))
							.subscribe(orderDTO -> handlePayOrder(orderDTO), (OnError) error -> {
								// A pay request error only restores content and shows the server
								// message; the page stays open.
								stateFrameLayout.switchToContentState();
								ToastUtils.show(error.getErrorMsg());
							});
				}

				@Override
				public void leave() {
					payFailed();
				}
			});
		}
	}

	// 选择优惠券之后的回调处理
	private void onCouponSelected(int couponId) {
		// Store the new coupon, then confirm again so the discount and fees are recalculated; the
		// server's reply may set a different id in bindConfirmData.
		this.userCouponId = couponId;
		requestData(false);
	}

	/**
	 * 支付失败
	 */
	private void payFailed() {
		// Tells the server about the failed payment for the order. Whether that call succeeds or
		// fails, the user sees the same toast and is taken to order detail, so navigation does not
		// depend on it.
		RxHttp.getEncrypt("n2/marketOrder/updateOrderStatus")
				.add("orderId",addOrderDTO.getOrderId())
				.asResponse(Object.class)
				.to(RxLife.toMain(this))
				.subscribe(result -> {
					onPayFailed(result);
				}, (OnError) error -> {
					ToastUtils.show("支付失败");
					payFailed2OrderDetail();
				});
	}

	private void onPayFailed(Object result) throws Throwable {
		ToastUtils.show("支付失败");
		payFailed2OrderDetail();
	}

	/**
	 * 支付失败 订单详情
	 */
	private void payFailed2OrderDetail() {
		// Order detail is opened with the created order's id, and this page finishes when it
		// arrives.
		EventBus.getDefault().post(new CartRefreshEvent());
		EventBus.getDefault().post(new CartChangeEvent());
		EventBus.getDefault().post(new PageSwitchEvent(3));
		ARouter.getInstance().build("/becheery/orderDetail")
				.withInt("id",addOrderDTO.getOrderId())
				.navigation(OrderConfirmActivity.this, new NavigationCallback() {

					@Override
					public void onFound(Postcard postcard) {

					}

					@Override
					public void onLost(Postcard postcard) {

					}

					@Override
					public void onArrival(Postcard postcard) {
						finish();//关闭当前页面
					}

					@Override
					public void onInterrupt(Postcard postcard) {

					}
				});
	}

	/**
	 * 支付成功
	 */
	private void paySuccess() {
		// Refreshes and saves the user info. doFinally runs navigateToOrderSuccess whether that
		// request succeeds or fails, and the empty error handler discards any failure.
		RxHttp.postEncryptJson("n3/user/getUserInfo")
				.asResponse(UserInfoDTO.class)
				.doFinally(() -> navigateToOrderSuccess())
				.to(RxLife.toMain(this))
				.subscribe(UserInfoUtil::saveUserInfo, (OnError) error -> {
				});
	}

	private void navigateToOrderSuccess() throws Throwable {
		EventBus.getDefault().post(new CartRefreshEvent());
		EventBus.getDefault().post(new CartChangeEvent());
		EventBus.getDefault().post(new PageSwitchEvent(3));
		// The success page gets the order id and the order amount as a double.
		ARouter.getInstance().build("/becheery/orderSuccess")
				.withInt("id", addOrderDTO.getOrderId())
				.withDouble("money", addOrderDTO.getOrderAmount())
				.navigation(OrderConfirmActivity.this, new NavigationCallback() {

					@Override
					public void onFound(Postcard postcard) {

					}

					@Override
					public void onLost(Postcard postcard) {

					}

					@Override
					public void onArrival(Postcard postcard) {
						finish();//关闭当前页面
					}

					@Override
					public void onInterrupt(Postcard postcard) {

					}
				});
	}

	/**
	 * 去支付宝支付
	 * @param aliPay
	 */
	private void gotoAlipay(String aliPay) {
		// Alipay's waiting result is treated the same as failure; only onSuccess leads to
		// paySuccess.
		AlipayManager alipayManager = new AlipayManager(this);
		alipayManager.payV2(aliPay);
		alipayManager.setOnPayResultListener(new AlipayManager.OnPayResultListener() {
			@Override
			public void onFailure() {
				payFailed();
			}

			@Override
			public void onWaiting() {
				payFailed();
			}

			@Override
			public void onSuccess() {
				paySuccess();
			}
		});
	}

	/**
	 * 去微信支付
	 * @param wechat
	 */
	private void gotoWxpay(PayOrderDTO.WechatBean wechat) {
		// The loading overlay stays up until onWxPayEvent or the onResume check clears it.
		// mRequestOk is stored as false here for onResume to detect an interrupted payment.
		stateFrameLayout.switchToLoadingStateButContent();
		PreUtils.put("mOrderId", -1);
		PreUtils.put("mRequestOk", false);
		wechatPayManager = new WechatPayManager(this);
		wechatPayManager.pay(wechat.getAppid(), wechat.getPartnerid(), wechat.getNoncestr(), wechat.getPrepayid(), wechat.getSign(), wechat.getTimestamp());
	}

	/**
	 * Each request resumes empty on its own error, so one failing does not stop the other, and
	 * merge completes once both are done.
	 */
	private void requestData(boolean showLoading) {
		List<Integer> bagIdList = new MyArrayList<>();
		if (bagId > 0) {
			bagIdList.add(bagId);
		}
        Observable<ConfirmOrderDTO> confirmRequest = RxHttp.postEncryptJson("n2/marketOrder/confirmOrder")
                .add("goodsNum", goodsNum)
                .add("skuId", skuId)
                .add("actId",actId,actId > 0)
                .add("isUseCoupon", userCouponId > -1 ? 1 : 0) //是否使用优惠券0否1是
                .add("isUsedPoint", isUsedPoint) //是否使用小于感积分（0:不使用 1：使用
				.add("type", showLoading ?  0 : 1)
				.add("bagIdList", bagIdList, !bagIdList.isEmpty())
				.add("orderType", orderType)
				.add("tryId", tryId,tryId > 0)
                .add("userCouponId", userCouponId,userCouponId > -1)
                .asResponse(ConfirmOrderDTO.class)
                .onErrorResumeWith(Observable.empty());

		// doOnError sits before onErrorResumeWith, so onAddressError still sees error code 600
		// before the error is swallowed.
		Observable<DefaultAddressDTO> defaultAddressDTOSubscribe = RxHttp.postEncryptJson("n3/userAddress/getUserDefaultAddress")
				.asResponse(DefaultAddressDTO.class)
				.doOnError((OnError) error -> onAddressError(error))
				.onErrorResumeWith(Observable.empty());

		// merge delivers the two responses in whichever order they arrive, and bindConfirmData
		// sorts them by type. doFinally restores content after both have finished.
		Observable.merge(defaultAddressDTOSubscribe,confirmRequest)
				.doOnSubscribe(disposable -> showLoadingState(showLoading, disposable))
				.doFinally(() -> showContentLater())
				.to(RxLife.toMain(this))
				.subscribe(entry -> bindConfirmData(entry),
						(OnError) error -> ToastUtils.show(error.getErrorMsg()),
						() -> {

						});
	}

	private void onAddressError(ErrorInfo e) throws Exception {
		// Only code 600 switches the card to the add-address entry and clears addressId; other
		// errors leave the card as it was.
		if (e.getErrorCode() == 600) {
			// 显示添加地址入口
			runOnUiThread(() -> showAddAddress());
		}
	}

	private void showAddAddress() {
		addressId = -1;
		llAddAddress.setVisibility(View.VISIBLE);
		clHasAddress.setVisibility(View.GONE);
	}

	private void showContentLater() throws Throwable {
		// doFinally runs upstream of RxLife.toMain and may not be on the main thread, so the view
		// change is posted to the UI thread.
		runOnUiThread(() -> showContent());
	}

	private void showLoadingState(boolean showLoading, Disposable disposable) throws Throwable {
		// True replaces the page with a full loading state; false keeps content visible under the
		// loading indicator.
		if (showLoading) {
			stateFrameLayout.switchToLoadingState();
		} else {
			stateFrameLayout.switchToLoadingStateButContent();
		}
	}

	private void showContent() {
		stateFrameLayout.switchToContentState();
	}

	private void bindConfirmData(BaseEntry o) throws Throwable {
		if (o instanceof ConfirmOrderDTO) {
			confirmOrderDTO = (ConfirmOrderDTO) o;
			// The open-VIP row shows only when user info exists and its vipId is 0 or less.
			if (null != user && user.getVipId() <= 0) {
				llOpenVip.setVisibility(View.VISIBLE);
			} else {
				llOpenVip.setVisibility(View.GONE);
			}
			confirmOrderGoodsAdapter.setItem(confirmOrderDTO.getCartDtoList());
			confirmOrderGoodsAdapter.notifyDataSetChanged();
			tvTotalCount.setText(getString(R.string.go_pay_total, confirmOrderDTO.getTotalGoodsCount()));
			tvTotalAmount.setText(Html.fromHtml(getString(R.string.total_fee, NumberFormatUtils.formatNumber(confirmOrderDTO.getTotalMoney()))));
			// The coupon and points rows are shown only for server order types 0, 3 and 6; every
			// other type hides the whole discount block.
			if (confirmOrderDTO.getOrderType() == 0 || confirmOrderDTO.getOrderType() == 3 || confirmOrderDTO.getOrderType() == 6) {
				// 可以使用优惠券
				clDiscount.setVisibility(View.VISIBLE);
				// A positive discount means the server applied a coupon, so its id is taken over
				// and submit sends that same coupon. With no discount, the row shows the number of
				// usable coupons, or a none-available label when that count is 0.
				if (confirmOrderDTO.getDiscountMoney() > 0) {
					userCouponId = confirmOrderDTO.getUserCouponId();
					tvCouponDesc.setText(getString(R.string.RMB_yuan_minus, NumberFormatUtils.formatNumber(confirmOrderDTO.getDiscountMoney())));
				} else if (confirmOrderDTO.getCouponNum() > 0){
					tvCouponDesc.setText(confirmOrderDTO.getCouponNum() + "张可用");
				} else {
					tvCouponDesc.setText("暂无可用");
				}
				tvXiaoyuganDesc.setText(getString(R.string.xiaoyugan_dikou, confirmOrderDTO.getUsablePoint(), NumberFormatUtils.formatNumber(confirmOrderDTO.getDeductMoney())));
				// The switch and the DTO flag both follow isUsedPoint, so the UI matches what the
				// last request asked for.
				swXiaoyugan.setChecked(isUsedPoint > 0 ? true : false);
				confirmOrderDTO.setUsePoint(isUsedPoint > 0 ? true : false);
			} else{
				// 不可以使用优惠券
				clDiscount.setVisibility(View.GONE);
			}
			statusAdapter.setItem(confirmOrderDTO.getMoneyList());
			statusAdapter.notifyDataSetChanged();
		} else if (o instanceof DefaultAddressDTO) {
			DefaultAddressDTO addressDTO = (DefaultAddressDTO) o;
			llAddAddress.setVisibility(View.GONE);
			clHasAddress.setVisibility(View.VISIBLE);
			// The default address sets addressId, which lets submit go ahead.
			addressId = addressDTO.getAddressId();
			tvName.setText(addressDTO.getConsignee());
			tvPhone.setText(addressDTO.getMobile());
			// Status 1 puts the address icon drawable in front of the text through an Html img
			// tag; the image getter loads it at 30 by 15.
			if (addressDTO.getStatus() == 1) {
				tvAddress.setText(Html.fromHtml("<img src='" + R.drawable.ic_address_desc + "'/>  " + addressDTO.getAddress(), CommonUtil.initImageGetter(this, 30, 15), null));
			} else {
				tvAddress.setText(addressDTO.getAddress());
			}
		}
	}

	private void handleOrderError(ErrorInfo e) throws Exception {
		stateFrameLayout.switchToContentState();
		// Code 430 triggers a refresh of the confirm data before the message is shown; every error
		// code shows the server message.
		if (e.getErrorCode() == 430) {
			requestData(false);
		}
		ToastUtils.show(e.getErrorMsg());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 106 matches the request code used to start the address list. The data Intent is read
		// without a null check whenever the result is RESULT_OK.
		if (resultCode == RESULT_OK && requestCode == 106) {
			AddressDTO address = (AddressDTO) data.getSerializableExtra("bean");
			if (null != address) {
				addressId = address.getId();
				llAddAddress.setVisibility(View.GONE);
				clHasAddress.setVisibility(View.VISIBLE);
				tvName.setText(address.getReceiverUsername());
				tvPhone.setText(address.getTelnumber());
				// A default address gets the same icon prefix as the default-address card; other
				// addresses show plain joined text.
				if (address.isDefaultAddress()) {
					tvAddress.setText(Html.fromHtml(
							"<img src='" + R.drawable.ic_address_desc + "'/>  "  //[默认地址]
									+ StringUtils.joinArray(new String[]{"", address.getProvincename(), address.getCityname(), address.getCountryname(), address.getDetailInfo()})
							, CommonUtil.initImageGetter(this, 30, 15), null));
				} else {
					tvAddress.setText(StringUtils.joinArray(new String[]{"", address.getProvincename(), address.getCityname(), address.getCountryname(), address.getDetailInfo()}));
				}
			}
		}
	}

	private void handlePayOrder(PayOrderDTO orderDTO) {
		// Pay type 1 goes straight to paySuccess. Type 2 needs a non-empty Alipay string and type
		// 3 needs WeChat parameters; anything else, or a missing payload, goes to payFailed.
		if (orderDTO.getPayType() == 1) {
			paySuccess();
		} else if (orderDTO.getPayType() == 2 && !TextUtils.isEmpty(orderDTO.getAliPay())) {
			//支付宝支付
			gotoAlipay(orderDTO.getAliPay());
		} else if (orderDTO.getPayType() == 3 && null != orderDTO.getWechat()) {
			//微信支付
			gotoWxpay(orderDTO.getWechat());
		} else {
			payFailed();
		}
	}
}
