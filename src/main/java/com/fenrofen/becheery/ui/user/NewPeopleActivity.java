/*
 * Shows a promotional page for new users, built from one server response: a top banner, a coupon
 * pack whose look depends on a status code, a bargain goods list, a recommended goods grid and an
 * optional bottom banner. onCreate sizes the images from the screen width, sets up three
 * RecyclerViews and their listeners, then calls requestData, whose result flows into bindData,
 * which fills every section and keeps the response in newPeopleDTO for later clicks. Login and
 * logout events and a successful coupon claim all re-run requestData while keeping the content
 * visible. Adding to cart requires login, opens SkuPop and posts the chosen options. The claim
 * button pulses through two scale animations that restart each other until closeBtnAnimation
 * clears them.
 */
package com.fenrofen.becheery.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.NewPeopleDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.event.LogoutEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.NewPeopleCouponAdapter;
import com.fenrofen.becheery.ui.adapter.goods.CheapestGoodsAdapter;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 新人福利
 */
@Route(path = "/becheery/newPeople", extras = RouterExtras.EXTRA_COMMON)
public class NewPeopleActivity extends BaseIBarActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call, so every
     * init method that touches them must run after it.
     */
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.img_top_ad)
    ImageView imgTopAd;
    @BindView(R.id.rc_coupon)
    RecyclerView rcCoupon;
    @BindView(R.id.tv_coupon_total)
    TextView tvCouponTotal;
    @BindView(R.id.rc_chaozhi)
    RecyclerView rcChaozhi;
    @BindView(R.id.rc_zhendian)
    RecyclerView rcZhendian;
    @BindView(R.id.img_bottom_ad)
    ImageView imgBottomAd;
    @BindView(R.id.img_coupon_packing)
    ImageView imgCouponPacking;
    @BindView(R.id.fl_coupon_packed)
    FrameLayout flCouponPacked;
    @BindView(R.id.img_coupon_packed)
    ImageView imgCouponPacked;
    @BindView(R.id.img_lingqu)
    ImageView imgLingqu;

    /**
     * Last successful response, null until bindData first runs; onNetworkRequestError uses that
     * null to choose between a full error screen and a toast.
     */
    private NewPeopleDTO newPeopleDTO;
    private NewPeopleCouponAdapter newPeopleCouponAdapter;
    private CheapestGoodsAdapter cheapestGoodsAdapter;
    private GoodsAdapter recommendGoodsAdapter;
    /**
     * Link of the first bottom banner, set in bindData and passed to ActionUtil.go when the banner
     * is tapped; it stays null if no bottom banner has arrived.
     */
    private String bottomAdUrl;
    /**
     * The pair of pulse animations for the claim button; they are non-null only while the pulse is
     * set up, and each end listener checks the other for null, so clearing both fields is what
     * stops the loop.
     */
    private ScaleAnimation animation1;
    private ScaleAnimation animation2;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_people);
        // Must run before initMeasure, initView and initListener, which all read bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscriber methods below stop
        // getting events once the page is gone.
        EventBus.getDefault().register(this);
        initTitle();
        initMeasure();
        initView();
        initListener();
        // true gives the full loading screen because nothing has been shown yet.
        requestData(true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * description: 用户登录成功之后，重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // false keeps the current content visible under a loading indicator while the page reloads
        // for the new user state.
        requestData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        requestData(false);
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "新人福利");
    }

    /**
     * Sets heights from the screen width so each image keeps its design ratio; on a 1080 px wide
     * screen the top banner gets 200 * 1080 / 375 = 576 px. The other three use the width minus 24
     * dp; if dp2px gives 72 px, that is 1008 px, so the coupon images get 135 * 1008 / 351 = 387
     * px and the bottom banner 60 * 1008 / 351 = 172 px after the int cast truncates.
     */
    private void initMeasure() {
        //顶部banner 高度/宽度 200/375
        imgTopAd.getLayoutParams().height = (int) ((double) 200 * ScreenUtils.getScreenWidth(this) / (double) 375);
        //优惠券礼包 高度/(屏宽-24dp) 135/351
        imgCouponPacked.getLayoutParams().height = (int) ((double) 135 * (ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24)) / (double) 351);
        //优惠券礼包 高度/(屏宽-24dp) 135/351
        imgCouponPacking.getLayoutParams().height = (int) ((double) 135 * (ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24)) / (double) 351);
        //底部banner 高度/(屏宽-24dp) 60/351
        imgBottomAd.getLayoutParams().height = (int) ((double) 60 * (ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24)) / (double) 351);
    }

    private void initView() {
        //新人优惠券
        rcCoupon.setNestedScrollingEnabled(false);
        // Nested scrolling is off on each list so the outer page scrolls them as one; coupons sit
        // in a two-column grid.
        rcCoupon.setLayoutManager(new GridLayoutManager(this, 2));
        rcCoupon.addItemDecoration(new GridSpaceItemDecoration(this, 2, 5));
        newPeopleCouponAdapter = new NewPeopleCouponAdapter(this);
        rcCoupon.setAdapter(newPeopleCouponAdapter);
        //超值购
        rcChaozhi.setNestedScrollingEnabled(false);
        // Bargain goods go in one vertical column spaced 20 dp apart.
        rcChaozhi.setLayoutManager(new LinearLayoutManager(this));
        rcChaozhi.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 20)));
        cheapestGoodsAdapter = new CheapestGoodsAdapter(this);
        rcChaozhi.setAdapter(cheapestGoodsAdapter);
        //推荐商品
        rcZhendian.setNestedScrollingEnabled(false);
        // Recommended goods use a two-column grid like the coupons, with a different spacing
        // value.
        rcZhendian.setLayoutManager(new GridLayoutManager(this, 2));
        rcZhendian.addItemDecoration(new GridSpaceItemDecoration(this, 2, 9));
        recommendGoodsAdapter = new GoodsAdapter(this);
        rcZhendian.setAdapter(recommendGoodsAdapter);
    }

    private void initListener() {
        // Tapping an item in either goods list opens the detail route with that item's goods id;
        // long presses do nothing.
        cheapestGoodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position, GoodsDTO model) {
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", model.getGoodsId()).navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {
            }
        });
        recommendGoodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View view, int position, GoodsDTO model) {
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", model.getGoodsId()).navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {
            }
        });
        // Cart icons in both lists go through add2Cart, which handles the login check.
        cheapestGoodsAdapter.setOnCartListener(new CheapestGoodsAdapter.OnCartListener() {
            @SingleClick
            @Override
            public void onCart(ImageView imageView, int position, GoodsDTO data) {
                add2Cart(data.getGoodsId());
            }
        });
        recommendGoodsAdapter.setOnCartListener(new GoodsAdapter.OnCartListener() {
            @SingleClick
            @Override
            public void onCart(ImageView view, int position, GoodsDTO data) {
                add2Cart(data.getGoodsId());
            }
        });
    }

    /**
     * Loads the page data with a fixed fromId of 0. isShowLoadState picks a full loading screen or
     * an indicator over existing content; RxLife.toMain delivers the result on the main thread
     * tied to this activity, success goes to bindData and failure to
     * NewPeopleActivityErrorHandler.
     */
    private void requestData(boolean isShowLoadState) {
        RxHttp.getEncrypt("n3/marketNewUser/selectNewUser")
                .add("fromId", 0)
                .asResponse(NewPeopleDTO.class)
                .doOnSubscribe(disposable -> {
                    if (isShowLoadState) {
                        stateFrameLayout.switchToLoadingState();
                    } else {
                        stateFrameLayout.switchToLoadingStateButContent();
                    }
                })
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(this::bindData, new NewPeopleActivityErrorHandler(this));
    }

    private void bindData(NewPeopleDTO newPeopleDTO) throws Throwable {
        stateFrameLayout.switchToContentState();
        // Stored before the sections are filled so the click handler can read the status later.
        // The pulse is then stopped before the status is checked, so a refresh that still has
        // status 3 starts a fresh pair and any other status leaves the button still.
        this.newPeopleDTO = newPeopleDTO;
        //停止动画
        closeBtnAnimation();
        //头部广告
        if (this.newPeopleDTO.getHeadBanner() != null && !this.newPeopleDTO.getHeadBanner().isEmpty()) {
            // Only the first head banner is used; with a null or empty list the image keeps
            // whatever it already showed.
            ImageUtil.getInstance().loadNormalImage(this, this.newPeopleDTO.getHeadBanner().get(0).getImg(), imgTopAd);
        }
        //优惠券
        if (this.newPeopleDTO.getStatus() == 0) {
            // Status 0 shows only the packing image and leaves the coupon list and total
            // untouched; any other status shows the packed frame.
            flCouponPacked.setVisibility(View.GONE);
            imgCouponPacking.setVisibility(View.VISIBLE);
        } else {
            flCouponPacked.setVisibility(View.VISIBLE);
            imgCouponPacking.setVisibility(View.GONE);
            // Statuses 1 and 2 share one drawable, status 3 gets another plus the pulse, and any
            // other nonzero value keeps the current drawable.
            if (this.newPeopleDTO.getStatus() == 1 || this.newPeopleDTO.getStatus() == 2) {
                imgLingqu.setImageResource(R.drawable.yilingqu);
            }
            else if (this.newPeopleDTO.getStatus() == 3) {
                imgLingqu.setImageResource(R.drawable.yijianlingqu);
                //领取按钮动画
                startBtnAnimation();
            }
            // The coupon list and total are refreshed only in this nonzero branch.
            newPeopleCouponAdapter.setItem(this.newPeopleDTO.getNewUserCouponDtoList());
            newPeopleCouponAdapter.notifyDataSetChanged();
            // The total comes from getNumber, formatted by NumberFormatUtils.
            tvCouponTotal.setText(NumberFormatUtils.formatNumber(this.newPeopleDTO.getNumber()));
        }
        //超值购
        cheapestGoodsAdapter.setItem(this.newPeopleDTO.getNewUserSpuBargainList());
        // Both goods lists are replaced on every response, whatever the status.
        cheapestGoodsAdapter.notifyDataSetChanged();

        //推荐商品
        recommendGoodsAdapter.setItem(this.newPeopleDTO.getNewUserSpuRecommendList());
        recommendGoodsAdapter.notifyDataSetChanged();
        //底部广告
        if (this.newPeopleDTO.getFloorBanner() != null && !this.newPeopleDTO.getFloorBanner().isEmpty()) {
            // Only the first floor banner is used; an empty or null list hides the view, so the
            // banner can be tapped only after a link was stored.
            bottomAdUrl = this.newPeopleDTO.getFloorBanner().get(0).getAppUrl();
            imgBottomAd.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadNormalImage(this, this.newPeopleDTO.getFloorBanner().get(0).getImg(), imgBottomAd);
        } else {
            imgBottomAd.setVisibility(View.GONE);
        }
    }

    /**
     * 结束动画
     */
    private void closeBtnAnimation() {
        // Each animation is cancelled and its field nulled; the null is what the end listeners
        // test before starting the other half.
        if (animation1 != null) {
            animation1.cancel();
            animation1 = null;
        }
        if (animation2 != null) {
            animation2.cancel();
            animation2 = null;
        }
    }

    @OnClick({R.id.img_bottom_ad, R.id.img_lingqu, R.id.ll_cart})
    public void onViewClicked(View view) {
        // One handler serves the bottom banner, the claim button and the cart entry.
        switch (view.getId()) {
            case R.id.img_bottom_ad: //底部广告
                ActionUtil.go(this, bottomAdUrl);
                break;
            case R.id.img_lingqu: //一键领取优惠券
                // Without login the claim click opens the login route, tagged with the source
                // newPeople, and stops here.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "newPeople").greenChannel().navigation();
                    return;
                }
                // A claim request is sent only when the stored status is 3; for other statuses the
                // click does nothing. The class name is sent as the url parameter.
                if (newPeopleDTO.getStatus() == 3) {
                    String url = getClass().getName();
                    RxHttp.getEncrypt("n3/marketNewUser/getNewUserCoupon")
                            .add("url", url)
                            .asResponse(Object.class)
                            .doOnSubscribe(disposable -> {
                                stateFrameLayout.switchToLoadingStateButContent();
                            })
                            .to(com.rxjava.rxlife.RxLife.toMain(this))
                            .subscribe(data -> {
                                // After a claim succeeds, the page reloads with the content kept
                                // visible so the new status and coupons show.
                                stateFrameLayout.switchToContentState();
                                ToastUtils.showToast("领取成功，祝您购物愉快～");
                                //领取优惠券之后刷新页面
                                requestData(false);
                            }, new NewPeopleActivityFailureHandler(this));
                }
                break;
            case R.id.ll_cart://去购物车
                ActionUtil.go(this, "cart/index");
                break;
        }
    }

    public void onRequestError(ErrorInfo errorInfo) {
        // Returns to the content and shows the message, without checking whether data was loaded
        // before.
        stateFrameLayout.switchToContentState();
        ToastUtils.showToast(errorInfo.getErrorMsg());
    }

    public void onNetworkRequestError(ErrorInfo errorInfo) {
        // With data already on screen a failure only shows a toast; before the first load it swaps
        // the page for the network error state.
        if (newPeopleDTO != null) {
            stateFrameLayout.switchToContentState();
            ToastUtils.showToast(errorInfo.getErrorMsg());
        } else {
            stateFrameLayout.switchToNetErrorState();
        }
    }

    // 加购失败时提示错误信息
    static void onAddCartError(ErrorInfo errorInfo) throws Exception {
        // Static, so it keeps no link to an activity instance.
        ToastUtils.showToast(errorInfo.getErrorMsg());
    }

    /**
     * Without login this opens the login route; otherwise SkuPop is shown for the goods id and
     * only its confirm callback does anything.
     */
    final void add2Cart(int goodsId) {
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "newPeople").greenChannel().navigation();
        } else {
            SkuPop skuPop = new SkuPop(this, goodsId);
            skuPop.show();
            skuPop.setCallBack(new SkuPop.CallBack() {
                @Override
                public void buy(int goodsNum, int goodsId, int skuId, int goodsType) {

                }

                @Override
                public void cart(int goodsNum, int goodsId, int skuId, int goodsType) {

                }

                @Override
                public void confirm(int goodsNum, int goodsId, int skuId, int goodsType) {
                    // Posts the chosen goods, count, sku and type as encrypted JSON; on success a
                    // CartChangeEvent goes out on EventBus for other subscribers and a toast
                    // confirms, while errors go to NewPeopleActivityInnerErrorHandler.INSTANCE.
                    RxHttp.postEncryptJson("n2/marketCart/addCart")
                            .add("goodsId", goodsId)
                            .add("goodsNum", goodsNum)
                            .add("skuId", skuId)
                            .add("goodsType", goodsType)
                            .asResponse(Object.class)
                            .to(com.rxjava.rxlife.RxLife.toMain(NewPeopleActivity.this))
                            .subscribe(data -> {
                                EventBus.getDefault().post(new CartChangeEvent());
                                ToastUtils.showToast("加购成功");
                            }, NewPeopleActivityInnerErrorHandler.INSTANCE);
                }

                @Override
                public void disappear(int goodsNum, int goodsId, int skuId, int goodsType) {

                }
            });
        }
    }

    /**
     * Builds the pulse: animation1 shrinks the button from 1.0 to 0.8 scale around its center in
     * 400 ms, and animation2 grows it back. Each end listener starts the other, so one cycle takes
     * 800 ms and repeats until closeBtnAnimation nulls the fields.
     */
    private void startBtnAnimation() {
        // 第一个参数: 开始时X轴缩放尺寸
        // 第二个参数: 结束时X轴缩放尺寸
        // 第三个参数: 开始时Y轴缩放尺寸
        // 第四个参数: 结束时Y轴缩放尺寸
        // 第五个参数: //确定x轴坐标的属性， x轴缩放时所依据的中心点X坐标的类型
        // 第六个参数: 这个表示的是x轴缩放的参数，也就是刚才我们传的中心点的横坐标占控件宽度的多少，0.5f表示中心点的横坐标是距离控件左边一半的位置
        // 第七个参数: //确定y轴坐标的属性，y周缩放时所依据的中心点Y坐标的类型
        // 第八个参数: y轴缩放的参数
        animation1 = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation1.setDuration(400);
        animation1.setInterpolator(new LinearInterpolator());

        animation2 = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation2.setDuration(400);
        animation2.setInterpolator(new LinearInterpolator());

        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation2 != null) {
                    imgLingqu.startAnimation(animation2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (animation1 != null) {
                    imgLingqu.startAnimation(animation1);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the first half; the listeners keep the loop going from here.
        imgLingqu.startAnimation(animation1);
    }

    @Override
    protected void onResume() {
        // A view trace event is posted on every resume, before the superclass call.
        EventUtil.postViewTraceEvent(this, "bp0015");
        super.onResume();
    }
}
