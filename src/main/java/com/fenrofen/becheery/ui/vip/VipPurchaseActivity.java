/*
 * Screen for buying a VIP package. On create it sets up a four-column benefits grid and a package
 * list, loads both from the server at once, and fills whichever adapter matches each response. The
 * user picks a package and either WeChat or Alipay, and tapping pay posts an order whose reply
 * goes to the chosen payment wrapper. Alipay reports back through a listener, while WeChat reports
 * through a WxPayEvent delivered by EventBus, so the activity registers in onCreate and
 * unregisters in onDestroy. A successful payment reloads the user info, opens the member page,
 * posts VipOpenedEvent and finishes.
 */
package com.fenrofen.becheery.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.EquityDTO;
import com.fenrofen.becheery.dto.PairDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.dto.VipPurchaseDTO;
import com.fenrofen.becheery.event.VipOpenedEvent;
import com.fenrofen.becheery.event.WxPayEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.pay.alipay.AlipayManager;
import com.fenrofen.becheery.pay.wechat.WechatPayManager;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.VipGridAdapter;
import com.fenrofen.becheery.ui.adapter.VipPayAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.CommonUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/openVip", extras = RouterExtras.EXTRA_LOGIN)
public class VipPurchaseActivity extends BaseActivity
{
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.img_wxpay_check)
    ImageView imgWxpayCheck;
    @BindView(R.id.img_alipay_check)
    ImageView imgAlipayCheck;
    @BindView(R.id.img_shensuo)
    ImageView imgShensuo;
    @BindView(R.id.rc_grid)
    RecyclerView rcGrid;
    @BindView(R.id.rl_grid)
    BLRelativeLayout rlGrid;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_pay)
    BLTextView tvPay;
    /**
     * The adapter takes this value once, when it is built in initView, so it only has an effect if
     * it is set before that point.
     */
    @Autowired(name = "position")
    int position;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    private VipGridAdapter vipGridAdapter;
    private VipPayAdapter vipPayAdapter;

    /**
     * isWxPaySelected picks the payment path and the payType sent with the order (3 when true, 2
     * when false); isFlated records whether rlGrid is at its expanded 175dp height rather than
     * 105dp.
     */
    private boolean isWxPaySelected = true, isFlated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_purchase);
        // Binding must come before every init step because they all use bound views, and EventBus
        // registration comes before any order can start so a WxPayEvent cannot arrive unheard.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initImmersionBar();
        initMeasure();
        // initView creates vipPayAdapter, so it must run before initListener and requestData,
        // which both use the adapters.
        initView();
        initListener();
        requestData();
    }

    private void initImmersionBar()
    {
        // statusBarView hands topView to ImmersionBar as the status bar spacer; the status bar
        // text is light, and the navigation bar is white with dark icons.
        ImmersionBar.with(this)
                .addTag("vip_purchase")
                .statusBarView(topView)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void initMeasure()
    {
        ViewGroup.LayoutParams layoutParams = imgTop.getLayoutParams();
        // Height is the status bar height plus 45dp: for example, a 72px status bar with 45dp
        // converting to 135px gives 207px.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this) + DensityUtils.dp2px(this, 45);
    }

    private void initView()
    {
        rcGrid.setNestedScrollingEnabled(false);
        // The span count 4 is given both to the layout manager and to GridSpaceItemDecoration, so
        // the two values must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rcGrid.setLayoutManager(gridLayoutManager);
        rcGrid.addItemDecoration(new GridSpaceItemDecoration(this, 4, 7));
        vipGridAdapter = new VipGridAdapter(this);
        rcGrid.setAdapter(vipGridAdapter);

        rcList.setNestedScrollingEnabled(false);
        rcList.setLayoutManager(new LinearLayoutManager(this));
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 10)));
        vipPayAdapter = new VipPayAdapter(this, position);
        rcList.setAdapter(vipPayAdapter);
    }

    private void initListener()
    {
        vipPayAdapter.setOnItemClickListener(new OnItemClickListener<PairDTO>()
        {
            @Override public void onItemClick(View itemView, int position, PairDTO data)
            {
                // Tapping the package that is already selected does nothing; otherwise the
                // selection moves and the pay button text is rebuilt from the new package's real
                // price.
                if (vipPayAdapter.getSelectedPosition() != position)
                {
                    vipPayAdapter.setSelectPositionAndRefresh(position);
                    tvPay.setText(getString(R.string.now_pay_vip, NumberFormatUtils.formatNumber(vipPayAdapter.getSelectedPairDTO().getRealPrice())));
                }

            }

            @Override public void onItemLongClick(View itemView, int position, PairDTO data)
            {

            }
        });
    }

    private void requestData()
    {
        // Each request replaces its own error with an empty stream, so one failure does not end
        // the merge early, and the failed section simply stays unfilled with no toast.
        Observable<?> equity = rxhttp.wrapper.param.RxHttp.postEncryptJson("n3/marketVip/selectVipEquity")
                .asResponse(EquityDTO.class)
                .onErrorResumeWith(Observable.<EquityDTO>empty());

        Observable<?> pair = rxhttp.wrapper.param.RxHttp.postEncryptJson("n3/marketVip/selectVipPackage").asResponseList(PairDTO.class)
                .onErrorResumeWith(Observable.<List<PairDTO>>empty());

        // merge subscribes to both requests together, so their results arrive in either order;
        // doFinally restores content once both have ended or the stream is disposed.
        Observable.merge(pair, equity).doOnSubscribe(new Consumer<Disposable>()
        {
            @Override public void accept(Disposable disposable) throws Throwable
            {
                showLoadingState(disposable);
            }
        }).doFinally(new Action()
        {
            @Override public void run() throws Throwable
            {
                hideLoadingState();
            }
        }).to(RxLife.toMain(this)).subscribe(new Consumer<Object>()
        {
            @Override public void accept(Object o) throws Throwable
            {
                bindRequestResult(o);
            }
        }, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()), new Action()
        {
            @Override public void run() throws Throwable
            {
            }
        });
    }

    private void gotoAlipay(String mAlipayBaseOrderParam)
    {
        AlipayManager mAlipayManager = new AlipayManager(this);
        mAlipayManager.payV2(mAlipayBaseOrderParam);
        mAlipayManager.setOnPayResultListener(new AlipayManager.OnPayResultListener()
        {

            @Override
            public void onSuccess()
            {
                paySuccess();
            }

            @Override
            public void onWaiting() { payFailed(); }

            @Override
            public void onFailure() { payFailed(); }
        });
    }

    private void gotoWxpay(VipPurchaseDTO.WechatBean wechatBean)
    {
        stateFrameLayout.switchToLoadingStateButContent();
        PreUtils.put("mOrderId", -1);
        new WechatPayManager(this).pay(wechatBean.getAppid(), wechatBean.getPartnerid(),
                wechatBean.getNoncestr(), wechatBean.getPrepayid(), wechatBean.getSign(), wechatBean.getTimestamp());
    }

    private void bindRequestResult(Object o)
    {
        // Results are told apart by type: a non-empty list of PairDTO fills the package list and
        // sets the pay text, and an EquityDTO fills the grid. An empty list is skipped so no price
        // is read from a missing selection.
        if (o instanceof List)
        {
            List<PairDTO> datas = (List<PairDTO>) o;
            if (datas.size() > 0 && datas.get(0) instanceof PairDTO)
            {
                vipPayAdapter.setItem(datas);
                vipPayAdapter.notifyDataSetChanged();
                tvPay.setText(getString(R.string.now_pay_vip, NumberFormatUtils.formatNumber(vipPayAdapter.getSelectedPairDTO().getRealPrice())));
            }
        } else if (o instanceof EquityDTO)
        {
            EquityDTO dto = (EquityDTO) o;
            vipGridAdapter.setItem(dto.getVipEquityList());
            vipGridAdapter.notifyDataSetChanged();
        }
    }

    private void hideLoadingState()
    {
        // doFinally sits upstream of RxLife.toMain, so it can run on the request's thread, and the
        // state change is posted to the UI thread.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                stateFrameLayout.switchToContentState();
            }
        });
    }

    private void showLoadingState(Disposable disposable)
    {
        // Full loading state used while the page's data loads, unlike the content-keeping variant
        // used around orders and payment.
        stateFrameLayout.switchToLoadingState();
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering here stops WxPayEvent delivery to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        EventUtil.postViewTraceEvent(this, "bp0013");
        super.onResume();
    }

    @OnClick({R.id.img_shensuo, R.id.ll_wxpay, R.id.ll_alipay})
    public void onSwitchPayment(View view)
    {
        switch (view.getId())
        {
            case R.id.img_shensuo:
                // Toggles rlGrid between 105dp and 175dp and swaps the arrow icon; setLayoutParams
                // is called so the new height is laid out again.
                if (isFlated)
                {
                    isFlated = false;
                    ViewGroup.LayoutParams layoutParams = rlGrid.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(this, 105);
                    rlGrid.setLayoutParams(layoutParams);
                    imgShensuo.setImageResource(R.drawable.shensuo_down);
                } else
                {
                    isFlated = true;
                    ViewGroup.LayoutParams layoutParams = rlGrid.getLayoutParams();
                    layoutParams.height = DensityUtils.dp2px(this, 175);
                    rlGrid.setLayoutParams(layoutParams);
                    imgShensuo.setImageResource(R.drawable.shensuo_up);
                }
                break;
            case R.id.ll_wxpay:
                // The check icons only mirror the choice; isWxPaySelected alone decides the
                // payment path and payType.
                isWxPaySelected = true;
                imgWxpayCheck.setImageResource(R.drawable.ic_checked_v2);
                imgAlipayCheck.setImageResource(R.drawable.ic_check_empty);
                break;
            case R.id.ll_alipay:
                isWxPaySelected = false;
                imgWxpayCheck.setImageResource(R.drawable.ic_check_empty);
                imgAlipayCheck.setImageResource(R.drawable.ic_checked_v2);
                break;
        }
    }

    @OnClick({R.id.tv_pay, R.id.img_left, R.id.tv_protocol})
    @SingleClick
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.tv_protocol:
                ActionUtil.goWeb("mall/rule/vip");
                break;
            case R.id.tv_pay:
                // Checks run in order: login first, then whether WeChat is installed (only when
                // WeChat is chosen), then a non-empty package list; the order is posted only when
                // all three pass.
                if (!UserInfoUtil.isLogin())
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "appMember")
                            .greenChannel().navigation();
                else if (isWxPaySelected && !CommonUtil.checkWechat(this))
                {
                    ToastUtils.show("抱歉，您尚未安装微信");
                } else if (vipPayAdapter.isEmpty())
                {
                    ToastUtils.show("套餐不存在");
                } else
                {
                    PairDTO pairDTO = vipPayAdapter.getSelectedPairDTO();
                    // payAmount is the selected package's real price and orderAmount its market
                    // price; the reply goes to payWithOrder, and a failed request only shows its
                    // error message.
                    rxhttp.wrapper.param.RxHttp.postEncryptJson("n3/marketVip/insertVipOrder")
                            .add("payAmount", pairDTO.getRealPrice())
                            .add("orderAmount", pairDTO.getMarketPrice())
                            .add("payType", isWxPaySelected ? 3 : 2)
                            .add("vipId", pairDTO.getVipId())
                            .add("vipPackageId", pairDTO.getId())
                            .add("vipPackageName", pairDTO.getName())
                            .asResponse(VipPurchaseDTO.class)
                            .doOnSubscribe(new Consumer<Disposable>()
                            {
                                @Override public void accept(Disposable disposable) throws Throwable
                                {
                                    // 显示loading状态，但是保持内容(content)可点击
                                    showLoadingForOrder(disposable);
                                }
                            })
                            .doFinally(new Action()
                            {
                                @Override
                                public void run() throws Throwable
                                {
                                    finishOrderRequest();
                                }
                            })
                            .to(RxLife.toMain(this))
                            .subscribe(new Consumer<VipPurchaseDTO>()
                                    {
                                        @Override
                                        public void accept(VipPurchaseDTO vipPurchaseDTO) throws Throwable
                                        {
                                            payWithOrder(vipPurchaseDTO);
                                        }
                                    }
                                    , (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg())
                            );
                }
                break;
        }
    }

    private void showLoadingForOrder(Disposable disposable) throws Throwable
    {
        // 显示loading状态，但是保持内容(content)可点击
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void finishOrderRequest() throws Throwable
    {
        // Called from doFinally, which can run off the main thread, so restoring content is posted
        // to the UI thread.
        runOnUiThread(this::showContentAfterRequest);
    }

    /**
     * Chooses the WeChat or Alipay part of the order reply by reading isWxPaySelected at the time
     * the reply arrives.
     */
    private void payWithOrder(VipPurchaseDTO dto) throws Throwable
    {
        //微信支付
        if (isWxPaySelected)
        {
            gotoWxpay(dto.getWechat());
        } else  // 支付宝支付
        {
            gotoAlipay(dto.getAliPay());
        }
    }

    private void showContentAfterRequest()
    {
        // 显示内容(content)状态
        stateFrameLayout.switchToContentState();
    }

    /**
     * Failed package and order requests only show the message.
     */
    static void showErrorToast(ErrorInfo errorInfo)
    {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void paySuccess()
    {
        // Reached from both the Alipay listener and the WeChat event; a successful reload is
        // stored by UserInfoUtil.saveUserInfo.
        RxHttp.postEncryptJson("n3/user/getUserInfo")
                .asResponse(UserInfoDTO.class)
                .doOnSubscribe(this::showLoadingForUserInfo)
                .doFinally(this::navigateToMemberAfterPay)
                .to(RxLife.toMain(this))
                .subscribe(UserInfoUtil::saveUserInfo,
                        (OnError) errorInfo -> { });
    }

    private void showLoadingForUserInfo(Disposable disposable)
    {
        // 显示loading状态，但是保持内容(content)可点击
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void navigateToMemberAfterPay()
    {
        // Content is restored on the UI thread because doFinally can run on the request's thread.
        runOnUiThread(this::showContentAfterNavigation);

        // 购买成功，跳转到会员中心
        ARouter.getInstance().build("/becheery/appMember").navigation(this, new NavigationCallback()
        {
            @Override
            public void onFound(Postcard postcard)
            {

            }

            @Override
            public void onLost(Postcard postcard)
            {

            }

            @Override
            public void onArrival(Postcard postcard)
            {
                // Only onArrival acts, so if the member page is lost or interrupted this screen
                // stays open and no VipOpenedEvent is posted.
                EventBus.getDefault().post(new VipOpenedEvent());
                finish();
            }

            @Override
            public void onInterrupt(Postcard postcard)
            {

            }
        });
    }

    private void showContentAfterNavigation()
    {
        // 显示内容(content)状态
        stateFrameLayout.switchToContentState();
    }

    private void payFailed()
    {
        ToastUtils.show("支付失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPayEvent(WxPayEvent payEvent)
    {
        // 显示内容(content)状态
        showContentState();
        // A status of 0 counts as success; any other value only shows the failure toast.
        if (payEvent.getPayStatus() == 0)
        {
            paySuccess();
        } else
        {
            payFailed();
        }
    }

    private void showContentState()
    {
        // 显示内容(content)状态
        stateFrameLayout.switchToContentState();
    }

    /**
     * Reloading the user after paying is best effort: navigation runs in doFinally either way.
     */
    static void onUserReloadError(ErrorInfo errorInfo)
    {
    }
}
