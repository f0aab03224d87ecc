/*
 * Drives a daily check-in page where the user signs in for points, browses goods and exchanges
 * points for items. onCreate binds the views, registers on EventBus, sets up the two lists, the
 * banner and the listeners, then calls requestData; its response is stored in signDTO by
 * bindSignData, which redraws the bubble (initDubble) and the week row (initIndicator). signDTO is
 * the state shared by the bubble click, the back flow and the redraw methods, and it stays null
 * until the first index response arrives. Signing, exchanging, finishing a task, login and logout
 * each end in requestData, so the page is always redrawn from a fresh server copy. Back presses
 * are routed through ifBack, which usually shows a popup instead of closing.
 */
package com.fenrofen.becheery.ui.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DateUtils;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.PostSignDTO;
import com.fenrofen.becheery.dto.SignDTO;
import com.fenrofen.becheery.dto.bannerdto.BannerDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.event.LogoutEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.XianduiAdapter;
import com.fenrofen.becheery.ui.adapter.goods.SignGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.CookieFishPop;
import com.fenrofen.becheery.ui.dialog.DryFishPop;
import com.fenrofen.becheery.ui.dialog.ExchangeFishPop;
import com.fenrofen.becheery.ui.dialog.FiveFishPop;
import com.fenrofen.becheery.ui.dialog.GoodsFishPop;
import com.fenrofen.becheery.ui.dialog.SignTaskPop;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 签到Activity 签到页面，赚鱼干
 */
@Route(path = "/becheery/appSign", extras = RouterExtras.EXTRA_COMMON)
public class SignActivity extends BaseActivity {

    /**
     * Passed to ImmersionBar as the status bar view, so it takes the status bar's height; it fades
     * in with the title bar as the page scrolls.
     */
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;

    @BindView(R.id.bga_banner)
    BGABanner bgaBanner;
    @BindView(R.id.tv_xiaoyugan)
    TextView tvXiaoyugan;
    @BindView(R.id.tv_xiandui)
    TextView tvXiandui;
    @BindView(R.id.img_huaban)
    ImageView imgHuaban;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_qipao)
    ImageView imgQipao;
    @BindView(R.id.img_shou)
    ImageView imgShou;
    @BindView(R.id.img_yuer)
    ImageView imgYuer;
    @BindView(R.id.tv_qipao)
    TextView tvQipao;
    @BindView(R.id.tv_qipao_desc)
    TextView tvQipaoDesc;
    @BindView(R.id.tv_zhou1)
    TextView tvZhou1;
    @BindView(R.id.tv_zhou2)
    TextView tvZhou2;
    @BindView(R.id.tv_zhou3)
    TextView tvZhou3;
    @BindView(R.id.tv_zhou4)
    TextView tvZhou4;
    @BindView(R.id.tv_zhou5)
    TextView tvZhou5;
    @BindView(R.id.tv_zhou6)
    TextView tvZhou6;
    @BindView(R.id.tv_zhou7)
    TextView tvZhou7;
    /**
     * One check image per week column; initIndicator indexes them 1 to 7 by the value of
     * DateUtils.getChineseWeekDay and by the numbers in signDTO.getSigned().
     */
    @BindView(R.id.img_zhou1)
    ImageView imgZhou1;
    @BindView(R.id.img_zhou2)
    ImageView imgZhou2;
    @BindView(R.id.img_zhou3)
    ImageView imgZhou3;
    @BindView(R.id.img_zhou4)
    ImageView imgZhou4;
    @BindView(R.id.img_zhou5)
    ImageView imgZhou5;
    @BindView(R.id.img_zhou6)
    ImageView imgZhou6;
    @BindView(R.id.img_zhou7)
    ImageView imgZhou7;
    @BindView(R.id.vm_line1)
    View vmLine1;
    @BindView(R.id.vm_line2)
    View vmLine2;
    @BindView(R.id.vm_line3)
    View vmLine3;
    @BindView(R.id.vm_line4)
    View vmLine4;
    @BindView(R.id.vm_line5)
    View vmLine5;
    @BindView(R.id.vm_line6)
    View vmLine6;
    @BindView(R.id.img_manghe)
    ImageView imgManghe;
    @BindView(R.id.img_xinren)
    ImageView imgXinren;
    @BindView(R.id.img_dingbu_dayugan)
    ImageView imgDingbuDayugan;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_total_moyu)
    TextView tvTotalMoyu;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.img_dayugan)
    ImageView imgDayugan;
    @BindView(R.id.tv_kedi)
    TextView tvKedi;
    @BindView(R.id.img_wenhao)
    ImageView imgWenhao;
    /**
     * The floating bubble container; floatAnimation moves it up and down.
     */
    @BindView(R.id.cl_qipao)
    ConstraintLayout clQipao;
    @BindView(R.id.cl_total_info)
    ConstraintLayout clTotalInfo;
    @BindView(R.id.img_maopao)
    ImageView imgMaopao;
    @BindView(R.id.rc_xiandui)
    RecyclerView rcXiandui;
    /**
     * Marker placed above one week column by initIndicator, chosen by signDTO.getExtraDay().
     */
    @BindView(R.id.cl_indicator)
    ConstraintLayout clIndicator;
    @BindView(R.id.img_xiaoyugan)
    ImageView imgXiaoyugan;
    @BindView(R.id.scroll_view)
    CustomNestScrollView scrollView;

    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque; set
     * once in initData.
     */
    private int topHeight;
    private XianduiAdapter xianduiAdapter;
    private SignGoodsAdapter signGoodsAdapter;
    /**
     * Latest index response. It is null until bindSignData first runs, and both the bubble click
     * and ifBack check for that.
     */
    private SignDTO signDTO;
    /**
     * Holds the running float animation so that the next initDubble call can cancel it before
     * starting another one.
     */
    private AnimatorSet animatorSet;

    /**
     * ButterKnife.bind must run before any init method touches a bound field. The EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initImmersionBar();
        initViews();
        initData();
        initListener();
        requestData();
        // Tracking type 0 is reported once for each creation of the activity.
        markPoint(0);
        stateFrameLayout.switchToContentState();
    }


    @Override
    protected void onResume() {
        // Runs on every resume, including a return from any page this one opens, so the view event
        // is reported once for each visible session.
        EventUtil.postViewTraceEvent(this, "bp0055");
        super.onResume();
    }

    private void initImmersionBar() {
        // Lets topView act as the status bar area, with dark status bar text and white navigation
        // bar with dark icons to match the light page.
        ImmersionBar.with(this)
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void initViews() {
        // Goods appear in a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rcList.addItemDecoration(new GridSpaceItemDecoration(this, 2, 9));
        rcList.setLayoutManager(gridLayoutManager);
        signGoodsAdapter = new SignGoodsAdapter(this);
        rcList.setAdapter(signGoodsAdapter);

        // Exchange items scroll in one horizontal row, spaced 10dp apart.
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.HORIZONTAL);
        rcXiandui.setLayoutManager(lm);
        rcXiandui.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 10)));
        xianduiAdapter = new XianduiAdapter(this);
        rcXiandui.setAdapter(xianduiAdapter);
    }

    private void initData() {
        // For example, on a screen with density 3 and a 72px status bar: 45dp is 135px, plus 72
        // gives topHeight = 207px.
        topHeight = DensityUtils.dp2px(this, 45) + ImmersionBar.getStatusBarHeight(this);
        imgHuaban.setImageResource(R.drawable.gif_huaban);
        // The cast holds only because these drawables are frame animations. AnimationDrawable does
        // not play by itself, so start() is called after each image is set.
        AnimationDrawable gifFromResource = (AnimationDrawable) imgHuaban.getDrawable();
        gifFromResource.start();
        imgYuer.setImageResource(R.drawable.gif_yuer);
        gifFromResource = (AnimationDrawable) imgYuer.getDrawable();
        gifFromResource.start();
        // Each banner page is filled by loadBannerImage; the data is supplied later by
        // bindSignData.
        bgaBanner.setAdapter((BGABanner.Adapter<ImageView, BannerDTO>) this::loadBannerImage);
    }

    private void initListener() {
        // Each scroll change recomputes the title bar alpha from the vertical offset.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::updateTitleAlpha);

        bgaBanner.setDelegate(new BGABanner.Delegate() {
            @SingleClick
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The model is one of the BannerDTO items passed to setData in bindSignData; its
                // appUrl decides where ActionUtil.go navigates.
                BannerDTO item = (BannerDTO) model;
                ActionUtil.go(SignActivity.this, item.getAppUrl());
            }
        });

        // Tapping a goods card opens the goods detail page by goodsId. Long clicks do nothing.
        signGoodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, GoodsDTO model) {
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {

            }
        });

        signGoodsAdapter.setOnCartListener(new SignGoodsAdapter.OnCartListener() {
            @SingleClick
            @Override
            public void cart(ImageView imageView, int position, GoodsDTO data) {
                // Logged-out users are sent to login, tagged with from=appSign, and no popup
                // opens.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "appSign").greenChannel().navigation();
                } else {
                    // SkuPop lets the user pick a variant and a quantity. Only its confirm
                    // callback sends a request; buy, cart and disappear are empty.
                    SkuPop pop = new SkuPop(SignActivity.this, data.getGoodsId());
                    pop.show();
                    pop.setCallBack(new SkuPop.CallBack() {
                        @Override
                        public void confirm(int num, int goodsId, int skuId, int goods_type) {
                            // On success a CartChangeEvent is posted on the bus so other listeners
                            // can refresh cart counts. On failure the server message is toasted.
                            // RxLife.toMain delivers the result on the main thread and ties the
                            // request to this activity's lifetime.
                            RxHttp.postEncryptJson("n2/marketCart/addCart")
                                    .add("goodsId", goodsId)
                                    .add("goodsNum", num)
                                    .add("skuId", skuId)
                                    .add("goodsType", goods_type)
                                    .asResponse(Object.class)
                                    .to(RxLife.toMain(SignActivity.this))
                                    .subscribe(response -> {
                                        EventBus.getDefault().post(new CartChangeEvent());
                                        ToastUtils.show("加购成功");
                                    }, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
                        }

                        @Override
                        public void buy(int num, int goodsId, int skuId, int goods_type) {
                        }

                        @Override
                        public void cart(int num, int goodsId, int skuId, int goods_type) {
                        }

                        @Override
                        public void disappear(int num, int goodsId, int skuId, int goods_type) {
                        }
                    });
                }
            }
        });

        xianduiAdapter.setOnExchangeClickListener(new XianduiAdapter.OnExchangeClickListener() {
            @SingleClick
            @Override
            public void exchange(View view, int position, SignDTO.UserMarketExchangeDto.MarketExchangeDto dto) {
                // Same login gate as the cart button. A logged-in user first has to confirm in
                // ExchangeFishPop before anything is sent.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "appSign").greenChannel().navigation();
                } else {
                    ExchangeFishPop exchangeFishPop = new ExchangeFishPop(SignActivity.this, dto);
                    exchangeFishPop.show();
                    exchangeFishPop.setOnButtonClickListner(new ExchangeFishPop.OnButtonClickListner() {
                        @Override
                        public void confirm() {
                            // Exchanges the chosen item by its id. The loading overlay covers the
                            // request, and doFinally removes it after both success and error.
                            RxHttp.getEncrypt("n6/marketSign/exchange")
                                    .add("id", dto.getId())
                                    .asResponse(String.class)
                                    .doOnSubscribe(disposable -> {
                                        showLoadingState();
                                    })
                                    .doFinally(() -> {
                                        // doFinally sits before the switch to the main thread, so
                                        // it can run on the request thread; the view change is
                                        // therefore posted to the UI thread.
                                        runOnUiThread(() -> showContentState());
                                    })
                                    .to(RxLife.toMain(SignActivity.this))
                                    .subscribe(response -> {
                                        ToastUtils.show("兑换成功");
                                        // Reloads the index so the point balance, the used
                                        // exchange count and the disabled state of the buttons
                                        // reflect this exchange.
                                        requestData();
                                    }, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.img_wenhao, R.id.img_xinren, R.id.img_qipao, R.id.tv_qushiyong, R.id.cl_dingbu, R.id.img_zhuanyugan, R.id.img_back, R.id.img_manghe})
    @SingleClick
    public void onViewClicked(View view) {
        // Eight views share this handler, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.img_qipao:
                // Already signed today (isSign > 0), or the page's data not loaded: the bubble does
                // nothing, not even the login check.
                if (signDTO == null || signDTO.getIsSign() > 0) {
                    return;
                }
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "appSign").greenChannel().navigation();
                } else {
                    // Sends the sign request with fromId 0. Success goes to showSignReward;
                    // failure toasts the server message.
                    RxHttp.getEncrypt("n6/marketSign/sign")
                            .add("fromId", 0)
                            .asResponse(PostSignDTO.class)
                            .doOnSubscribe(disposable -> {
                                showLoadingState();
                            })
                            .doFinally(this::postShowContentState)
                            .to(RxLife.toMain(SignActivity.this))
                            .subscribe(this::showSignReward, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
                }
                break;
            case R.id.img_back:
                ifBack();
                break;
            case R.id.img_zhuanyugan:
                // After the login gate, this opens the task popup. Its sign event reloads the
                // index, so points earned in the popup show up on the page.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin").withString("from", "appSign").greenChannel().navigation();
                } else {
                    SignTaskPop signTaskPop = new SignTaskPop(SignActivity.this);
                    signTaskPop.show();
                    signTaskPop.setOnSignEventListener(this::requestData);
                }
                break;
            case R.id.img_manghe:
                // This branch and the next open web pages by path instead of native routes.
                ActionUtil.goWeb("mall/blindBox");
                break;
            case R.id.img_wenhao:
                ActionUtil.goWeb("mall/rule/integral");
                break;
            case R.id.cl_dingbu:
                ARouter.getInstance().build("/becheery/pointList").navigation();
                break;
            case R.id.tv_qushiyong:
                ARouter.getInstance().build("/becheery/couponList").navigation();
                break;
            case R.id.img_xinren:
                ARouter.getInstance().build("/becheery/newPeople").navigation();
                break;
        }
    }

    /**
     * Loads the banner item's image URL into the page's ImageView.
     */
    private void loadBannerImage(BGABanner banner, ImageView itemView, BannerDTO model, int position) {
        ImageUtil.getInstance().loadNormalImage(this, model.getImg(), itemView);
    }

    /**
     * Only scrollY is used. For example, with topHeight = 207, scrollY 0 gives alpha 0, 103 gives
     * about 0.5, and 207 gives 1.
     */
    private void updateTitleAlpha(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float alpha = scrollY * 1.0f / (topHeight);
        rlTitlebar.setAlpha(alpha);
        topView.setAlpha(alpha);
    }

    /**
     * Loads the whole page state. It is called on create, after signing, after an exchange, after
     * a task event, and on login and logout. Each success replaces signDTO through bindSignData; a
     * failure toasts and leaves the previous state on screen.
     */
    final void requestData() {
        RxHttp.getEncrypt("n6/marketSign/v1/index")
                .asResponse(SignDTO.class)
                .doOnSubscribe(disposable -> {
                    showLoadingStateOnIndex();
                })
                .doFinally(this::postShowContentStateOnUi)
                .to(RxLife.toMain(SignActivity.this))
                .subscribe(this::bindSignData, (OnError) errorInfo -> ToastUtils.show(errorInfo.getErrorMsg()));
    }

    /**
     * Picks one of two DryFishPop layouts. With extraPoint > 0 it adds an extra-reward line and a
     * second icon. The tomorrow line gets an extra suffix only when tomorrowExtraPoint > 0: for
     * point 5, extra 10, tomorrowPoint 6 and tomorrowExtraPoint 0, the popup shows 5 and 10, and
     * the tomorrow line shows 6 with no suffix.
     */
    private void showSignReward(PostSignDTO dto) {
        if (dto.getExtraPoint() > 0) {
            DryFishPop dryFishPop = new DryFishPop(this, "您已经累计摸鱼" + dto.getTotalSignDay() + "天", "收获" + dto.getPoint() + "小鱼干",
                    R.drawable.xiaoyugan_you1, "额外" + dto.getExtraPoint() + "小鱼干", R.drawable.xiaoyugan_you2,
                    "明日摸鱼+" + dto.getTomorrowPoint() + "小鱼干" + (dto.getTomorrowExtraPoint() > 0 ? "+额外" + dto.getTomorrowExtraPoint() : ""),
                    "小鱼干可在购物时候使用", "开心收下");
            dryFishPop.show();
            // Both buttons are empty, so either one only closes the popup.
            dryFishPop.setOnButtonClickListner(new DryFishPop.OnButtonClickListner() {
                @Override
                public void cancel() {
                }

                @Override
                public void confirm() {
                }
            });
        } else {
            DryFishPop dryFishPop = new DryFishPop(this, "您已经累计摸鱼" + dto.getTotalSignDay() + "天", "收获" + dto.getPoint() + "小鱼干",
                    R.drawable.xiaoyugan_you1,
                    "明日摸鱼+" + dto.getTomorrowPoint() + "小鱼干" + (dto.getTomorrowExtraPoint() > 0 ? "+额外" + dto.getTomorrowExtraPoint() : ""),
                    "小鱼干可在购物时候使用", "开心收下");
            dryFishPop.show();
            dryFishPop.setOnButtonClickListner(new DryFishPop.OnButtonClickListner() {
                @Override
                public void cancel() {
                }

                @Override
                public void confirm() {
                }
            });
        }

        // The reload brings isSign > 0 into signDTO. The bubble then switches to tomorrow's
        // amount, and the guard in onViewClicked ignores further taps.
        requestData();
        // Tracking type 1 follows a successful sign.
        markPoint(1);
    }

    // Reports a tracking point; the result and any failure are ignored.
    private void markPoint(int type) {
        // Types sent in this file are 0 on create, 1 after signing, 4 on every back attempt, and 5
        // when a back popup is confirmed.
        RxHttp.postEncryptJson("n6/marketSign/point")
                .add("type", type)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(response -> {
                }, errorInfo -> {
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes is decided entirely by
        // ifBack.
        ifBack();
    }

    /**
     * Once the page's data is bound, back never finishes the activity by itself. It always
     * reports type 4, then opens a popup chosen by signDTO.userStatus: 0 opens CookieFishPop, 1
     * loads a goods list for GoodsFishPop, and any other value opens FiveFishPop. Leaving happens
     * only through a popup's cancel (home/index) or confirm (a route). Before the data is bound,
     * back just leaves.
     */
    private void ifBack() {
        // Type 4 is reported before the null check, so it is sent even when back just finishes the
        // activity.
        markPoint(4);
        if (signDTO == null) {
            finish();
            return;
        }
        if (signDTO.getUserStatus() == 0) {
            CookieFishPop cookieFishPop = new CookieFishPop(this);
            cookieFishPop.show();
            cookieFishPop.setOnButtonClickListner(new CookieFishPop.OnButtonClickListner() {
                @Override
                public void cancel() {
                    ActionUtil.go(SignActivity.this, "home/index");
                }

                @Override
                public void confirm() {
                    markPoint(5);
                    ARouter.getInstance().build("/becheery/newPeople").navigation();
                }

                @Override
                public void dismiss() {
                }
            });
        } else if (signDTO.getUserStatus() == 1) {
            // For userStatus 1 the goods list is fetched before any popup opens. There is no
            // doFinally here: showGoodsPop and showErrorState each remove the loading overlay
            // themselves.
            RxHttp.getEncrypt("n6/marketSign/selectSpuList")
                    .asResponseList(GoodsDTO.class)
                    .doOnSubscribe(disposable -> {
                        showLoadingState();
                    })
                    .to(RxLife.toMain(this))
                    .subscribe(this::showGoodsPop, (OnError) this::showErrorState);
        } else {
            FiveFishPop fiveFishPop = new FiveFishPop(this);
            fiveFishPop.show();
            fiveFishPop.setOnButtonClickListner(new FiveFishPop.OnButtonClickListner() {
                @Override
                public void cancel() {
                    ActionUtil.go(SignActivity.this, "home/index");
                }

                @Override
                public void confirm() {
                    markPoint(5);
                    ARouter.getInstance().build("/becheery/invitePeople").navigation();
                }

                @Override
                public void dismiss() {
                }
            });
        }
    }

    /**
     * Removes the overlay left by the fetch in ifBack, then shows the goods popup. Its cancel and
     * confirm go to the same places as CookieFishPop's.
     */
    private void showGoodsPop(List<GoodsDTO> list) {
        stateFrameLayout.switchToContentState();
        GoodsFishPop goodsFishPop = new GoodsFishPop(this, list);
        goodsFishPop.show();
        goodsFishPop.setOnButtonClickListner(new GoodsFishPop.OnButtonClickListner() {
            @Override
            public void cancel() {
                ActionUtil.go(SignActivity.this, "home/index");
            }

            @Override
            public void confirm() {
                markPoint(5);
                ARouter.getInstance().build("/becheery/newPeople").navigation();
            }

            @Override
            public void dismiss() {
            }
        });
    }

    /**
     * signDTO is assigned first because initDubble and initIndicator, called at the end, read the
     * field rather than the parameter.
     */
    private void bindSignData(SignDTO dto) {
        signDTO = dto;
        // Formats the current points and the deductible amount into the sign_kedi string resource.
        tvKedi.setText(getString(R.string.sign_kedi, signDTO.getPoint(), NumberFormatUtils.formatNumber(signDTO.getDeductMoney())));
        // The banner is hidden for a null or empty list. It auto-plays only with more than one
        // item, so a single banner stays still.
        if ((signDTO.getMarketHomeBannerList() != null && !signDTO.getMarketHomeBannerList().isEmpty())) {
            bgaBanner.setVisibility(View.VISIBLE);
            bgaBanner.setData(signDTO.getMarketHomeBannerList(), null);
            bgaBanner.setAutoPlayAble(signDTO.getMarketHomeBannerList().size() > 1);
        } else {
            bgaBanner.setVisibility(View.GONE);
        }
        // The goods grid is replaced in full and redrawn on every load.
        signGoodsAdapter.setItem(signDTO.getBaseGoodsDtoList());
        signGoodsAdapter.notifyDataSetChanged();
        // Parsed as HTML so that markup in the sign_total resource renders, filled with the
        // required day count and the reward.
        tvDesc.setText(Html.fromHtml(getString(R.string.sign_total, signDTO.getNeedSingDay(), signDTO.getReward())));
        tvTotalMoyu.setText(getString(R.string.sign_total_title, signDTO.getTotalSignDay()));
        // The new-user entry shows for any userStatus below 2, for example 0 or 1, and is hidden
        // for 2 or more.
        imgXinren.setVisibility(signDTO.getUserStatus() < 2 ? View.VISIBLE : View.GONE);
        tvXiaoyugan.setText(getString(R.string.extra_xiaoyugan, signDTO.getReward()));
        // userPerDayNum > 0 means there is a daily exchange limit. Its text gets the limit, the
        // count used and the limit again. With 0, or no exchange data, the text is hidden.
        if (signDTO.getUserMarketExchangeDto() != null && signDTO.getUserMarketExchangeDto().getUserPerDayNum() > 0) {
            tvXiandui.setVisibility(View.VISIBLE);
            tvXiandui.setText(getString(R.string.meiri_xiandui, signDTO.getUserMarketExchangeDto().getUserPerDayNum(),
                    signDTO.getUserMarketExchangeDto().getExchangeNum(),
                    signDTO.getUserMarketExchangeDto().getUserPerDayNum()));
        } else {
            tvXiandui.setVisibility(View.GONE);
        }
        // The exchange row is rebound only when the list has items. With a null or empty list the
        // adapter keeps whatever it showed before.
        if (signDTO.getUserMarketExchangeDto() != null && signDTO.getUserMarketExchangeDto().getList() != null && !signDTO.getUserMarketExchangeDto().getList().isEmpty()) {
            xianduiAdapter.setItem(signDTO.getUserMarketExchangeDto().getList());
            // The buttons are disabled only once a positive daily limit is used up. With limit 3,
            // 2 used leaves them enabled and 3 used disables them. A limit of 0 never disables
            // them.
            if (signDTO.getUserMarketExchangeDto().getUserPerDayNum() > 0) {
                if (signDTO.getUserMarketExchangeDto().getExchangeNum() < signDTO.getUserMarketExchangeDto().getUserPerDayNum()) {
                    xianduiAdapter.setDisableStatus(false);
                } else {
                    xianduiAdapter.setDisableStatus(true);
                }
            } else {
                xianduiAdapter.setDisableStatus(false);
            }
            xianduiAdapter.notifyDataSetChanged();
        }

        // The bubble and the week row are redrawn from the new signDTO on every load.
        initDubble();
        initIndicator();
    }

    private void initIndicator() {
        // The result is matched against 1 to 7. Any other value leaves the week images as they
        // are, though the marker below is still placed.
        int day = DateUtils.getChineseWeekDay();

        // In each branch, columns before today show check_gou if signed and check_huang if not.
        // Today shows check_gou or check_bai, and later days show check_bai. For example, with day
        // 3 and signed [1]: column 1 is gou, 2 is huang, 3 is bai, and 4 to 7 are bai. getSigned()
        // must be non-null here.
        if (day == 1) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_bai);
            imgZhou2.setImageResource(R.drawable.check_bai);
            imgZhou3.setImageResource(R.drawable.check_bai);
            imgZhou4.setImageResource(R.drawable.check_bai);
            imgZhou5.setImageResource(R.drawable.check_bai);
            imgZhou6.setImageResource(R.drawable.check_bai);
            imgZhou7.setImageResource(R.drawable.check_bai);
        } else if (day == 2) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou2.setImageResource(signDTO.getSigned().contains(2) ? R.drawable.check_gou : R.drawable.check_bai);
            imgZhou3.setImageResource(R.drawable.check_bai);
            imgZhou4.setImageResource(R.drawable.check_bai);
            imgZhou5.setImageResource(R.drawable.check_bai);
            imgZhou6.setImageResource(R.drawable.check_bai);
            imgZhou7.setImageResource(R.drawable.check_bai);
        } else if (day == 3) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou2.setImageResource(signDTO.getSigned().contains(2) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou3.setImageResource(signDTO.getSigned().contains(3) ? R.drawable.check_gou : R.drawable.check_bai);
            imgZhou4.setImageResource(R.drawable.check_bai);
            imgZhou5.setImageResource(R.drawable.check_bai);
            imgZhou6.setImageResource(R.drawable.check_bai);
            imgZhou7.setImageResource(R.drawable.check_bai);
        } else if (day == 4) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou2.setImageResource(signDTO.getSigned().contains(2) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou3.setImageResource(signDTO.getSigned().contains(3) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou4.setImageResource(signDTO.getSigned().contains(4) ? R.drawable.check_gou : R.drawable.check_bai);
            imgZhou5.setImageResource(R.drawable.check_bai);
            imgZhou6.setImageResource(R.drawable.check_bai);
            imgZhou7.setImageResource(R.drawable.check_bai);
        } else if (day == 5) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou2.setImageResource(signDTO.getSigned().contains(2) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou3.setImageResource(signDTO.getSigned().contains(3) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou4.setImageResource(signDTO.getSigned().contains(4) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou5.setImageResource(signDTO.getSigned().contains(5) ? R.drawable.check_gou : R.drawable.check_bai);
            imgZhou6.setImageResource(R.drawable.check_bai);
            imgZhou7.setImageResource(R.drawable.check_bai);
        } else if (day == 6) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou2.setImageResource(signDTO.getSigned().contains(2) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou3.setImageResource(signDTO.getSigned().contains(3) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou4.setImageResource(signDTO.getSigned().contains(4) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou5.setImageResource(signDTO.getSigned().contains(5) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou6.setImageResource(signDTO.getSigned().contains(6) ? R.drawable.check_gou : R.drawable.check_bai);
            imgZhou7.setImageResource(R.drawable.check_bai);
        } else if (day == 7) {
            imgZhou1.setImageResource(signDTO.getSigned().contains(1) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou2.setImageResource(signDTO.getSigned().contains(2) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou3.setImageResource(signDTO.getSigned().contains(3) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou4.setImageResource(signDTO.getSigned().contains(4) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou5.setImageResource(signDTO.getSigned().contains(5) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou6.setImageResource(signDTO.getSigned().contains(6) ? R.drawable.check_gou : R.drawable.check_huang);
            imgZhou7.setImageResource(signDTO.getSigned().contains(7) ? R.drawable.check_gou : R.drawable.check_bai);
        }
        // The default image is reset first because the final branch below may have switched it to
        // maopao_right on an earlier bind.
        imgMaopao.setImageResource(R.drawable.maopao);
        // For extraDay 1 to 6, the marker is centred over that column and kept 15dp above its
        // check image. clone copies the current constraints, so only these three links change.
        if (signDTO.getExtraDay() == 1) {
            clIndicator.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, imgZhou1.getId(), ConstraintSet.END);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.START, imgZhou1.getId(), ConstraintSet.START);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou1.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));
            constraintSet.applyTo(clTotalInfo);
        } else if (signDTO.getExtraDay() == 2) {
            clIndicator.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, imgZhou2.getId(), ConstraintSet.END);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.START, imgZhou2.getId(), ConstraintSet.START);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou2.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));
            constraintSet.applyTo(clTotalInfo);
        } else if (signDTO.getExtraDay() == 3) {
            clIndicator.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, imgZhou3.getId(), ConstraintSet.END);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.START, imgZhou3.getId(), ConstraintSet.START);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou3.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));
            constraintSet.applyTo(clTotalInfo);
        } else if (signDTO.getExtraDay() == 4) {
            clIndicator.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, imgZhou4.getId(), ConstraintSet.END);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.START, imgZhou4.getId(), ConstraintSet.START);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou4.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));
            constraintSet.applyTo(clTotalInfo);
        } else if (signDTO.getExtraDay() == 5) {
            clIndicator.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, imgZhou5.getId(), ConstraintSet.END);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.START, imgZhou5.getId(), ConstraintSet.START);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou5.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));
            constraintSet.applyTo(clTotalInfo);
        } else if (signDTO.getExtraDay() == 6) {
            clIndicator.setVisibility(View.VISIBLE);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, imgZhou6.getId(), ConstraintSet.END);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.START, imgZhou6.getId(), ConstraintSet.START);
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou6.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));
            constraintSet.applyTo(clTotalInfo);
        } else {
            // Any other extraDay, including 7, pins the marker 5dp from the parent's end above
            // column 7 and uses the right-pointing image.
            clIndicator.setVisibility(View.VISIBLE);
            imgMaopao.setImageResource(R.drawable.maopao_right);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(clTotalInfo);
            int id = ConstraintSet.PARENT_ID;
            constraintSet.connect(clIndicator.getId(), ConstraintSet.END, id, ConstraintSet.END, DensityUtils.dp2px(this, 5));
            constraintSet.connect(clIndicator.getId(), ConstraintSet.BOTTOM, imgZhou7.getId(), ConstraintSet.TOP, DensityUtils.dp2px(this, 15));

            constraintSet.applyTo(clTotalInfo);
        }
    }

    /**
     * Cancels the previous float animation so that repeated loads do not stack animations on the
     * bubble.
     */
    private void initDubble() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // After signing, the text uses alpha 0x80, about half opacity, and shows tomorrow's
        // amount. The reward is added when tomorrow is the extra day: with today 3, extraDay 4,
        // tomorrowPoint 5 and reward 20, the bubble shows 25. With today 7 the sum is 8.
        if (signDTO.getIsSign() > 0) {
            tvQipao.setTextColor(Color.parseColor("#8044847E"));
            tvQipaoDesc.setTextColor(Color.parseColor("#8044847E"));
            if (DateUtils.getChineseWeekDay() + 1 == signDTO.getExtraDay()) {
                tvQipao.setText(String.valueOf(signDTO.getTomorrowPoint() + signDTO.getReward()));
            } else {
                tvQipao.setText(String.valueOf(signDTO.getTomorrowPoint()));
            }
            tvQipaoDesc.setText("明日可领");
            imgShou.setVisibility(View.GONE);
        } else {
            // Before signing, the text is fully opaque and shows today's amount, plus the reward
            // when today is the extra day. The hand image appears only in this state.
            tvQipao.setTextColor(Color.parseColor("#ff44847E"));
            tvQipaoDesc.setTextColor(Color.parseColor("#ff44847E"));
            if (DateUtils.getChineseWeekDay() == signDTO.getExtraDay()) {
                tvQipao.setText(String.valueOf(signDTO.getTodayPoint() + signDTO.getReward()));
            } else {
                tvQipao.setText(String.valueOf(signDTO.getTodayPoint()));
            }

            tvQipaoDesc.setText("可领取");
            imgShou.setVisibility(View.VISIBLE);
        }
        floatAnimation();
    }

    private void floatAnimation() {
        // translationY goes 0, then +10dp (down), then -10dp (up), then back to 0 over 2000ms,
        // restarting forever with a linear interpolator.
        ObjectAnimator floatAnimator = ObjectAnimator.ofFloat(clQipao, "translationY", 0F, DensityUtils.dp2px(this, 10),
                -DensityUtils.dp2px(this, 10), 0F);
        floatAnimator.setDuration(2000);
        floatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        floatAnimator.setRepeatMode(ValueAnimator.RESTART);

        floatAnimator.start();
        // The animation is kept in animatorSet so initDubble can cancel it on the next load.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(floatAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    /**
     * The page content depends on the account (sign state, userStatus, exchange counts), so login
     * and logout both reload it. Events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        requestData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Used from doFinally, which may run off the main thread, so the view change is posted to the
     * UI thread.
     */
    private void postShowContentStateOnUi() {
        runOnUiThread(() -> {
            showContentStateOnUi();
        });
    }

    /**
     * Loading switch used only by requestData; it calls the same StateFrameLayout method as
     * showLoadingState.
     */
    private void showLoadingStateOnIndex() {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showContentStateOnUi() {
        stateFrameLayout.switchToContentState();
    }

    /**
     * Same posting as postShowContentStateOnUi, used by the sign request.
     */
    private void postShowContentState() {
        runOnUiThread(() -> {
            showContentState();
        });
    }

    /**
     * Used when the goods list for the back popup fails to load. It removes the overlay and
     * toasts, and no popup opens, so the user stays on the page.
     */
    private void showErrorState(ErrorInfo info) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(info.getErrorMsg());
    }


    /**
     * Used by the sign, exchange and back-popup requests.
     */
    private void showLoadingState() {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    private void showContentState() {
        stateFrameLayout.switchToContentState();
    }
}
