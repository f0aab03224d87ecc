/*
 * Builds the invite-friends screen. On creation it requests the invitation summary and a top
 * banner in parallel, then fills the coupon cards, a product list, a scrolling barrage and the
 * invitee record list. The summary is kept in a field so the two record tabs can swap lists
 * without another request. Sharing a product or tapping the floating button first requires login,
 * then loads a share config behind a loading overlay, sends a report request whose result is
 * ignored, and passes an image, text and mini-program path to MinShareUtil. A nested scroll
 * listener slides the floating button aside while scrolling and back when scrolling stops, through
 * one shared ObjectAnimator field.
 */
package com.fenrofen.becheery.ui.user;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLView;
import com.rxjava.rxlife.RxLife;
import com.stx.xmarqueeview.XMarqueeView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.InvitePeopleDTO;
import com.fenrofen.becheery.dto.NewPeopleShareDTO;
import com.fenrofen.becheery.dto.bannerdto.BannerDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.InviteRecordAdapter;
import com.fenrofen.becheery.ui.adapter.MarqueeAdapter;
import com.fenrofen.becheery.ui.adapter.goods.HotestGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.CommonRulePop;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.MinShareUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

/**
 * Registered under this router path so ARouter navigation can open the screen by path; the extras
 * flag is taken from RouterExtras.
 */
@Route(extras = RouterExtras.EXTRA_COMMON, path = "/becheery/invitePeople")
public class InvitePeopleActivity extends BaseActivity {
    @BindView(R.id.img_top_ad)
    ImageView imgTopAd;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.scroll_view)
    CustomNestScrollView scrollView;
    @BindView(R.id.rc_baokuan)
    RecyclerView rcBaokuan;
    @BindView(R.id.marquee_view)
    XMarqueeView marqueeView;
    @BindView(R.id.img_float_window)
    ImageView imgFloatWindow;
    @BindView(R.id.rc_record)
    RecyclerView rcRecord;
    @BindView(R.id.tv_register_coupon_money)
    TextView tvRegisterCouponMoney;
    @BindView(R.id.tv_register_coupon_desc)
    TextView tvRegisterCouponDesc;
    @BindView(R.id.tv_order_coupon_money)
    TextView tvOrderCouponMoney;
    @BindView(R.id.tv_order_coupon_desc)
    TextView tvOrderCouponDesc;
    @BindView(R.id.tv_register_number)
    TextView tvRegisterNumber;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.vm_register_number_indicator)
    BLView vmRegisterNumberIndicator;
    @BindView(R.id.vm_order_number_indicator)
    BLView vmOrderNumberIndicator;
    @BindView(R.id.rl_register_number)
    RelativeLayout rlRegisterNumber;
    @BindView(R.id.rl_order_number)
    RelativeLayout rlOrderNumber;
    private HotestGoodsAdapter hotestGoodsAdapter;
    private InviteRecordAdapter inviteRecordAdapter;
    private MarqueeAdapter marqueeAdapter;
    /**
     * Last summary from the index request. It stays null until that request succeeds, and it stays
     * null if the request fails; the tab handlers treat null as an empty record list.
     */
    private InvitePeopleDTO invitePeopleDTO;
    /**
     * Animator currently moving the floating button, or null when none is running. Every
     * floatAnimation call reads and replaces it.
     */
    private ObjectAnimator objectAnimator;

    /**
     * The order matters: views are bound before any init step touches them, initListener needs the
     * adapters created in initView, and requestData runs last so results always find the adapters
     * ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_people);
        ButterKnife.bind(this);
        initImmersionBar();
        initMeasure();
        initView();
        initListener();
        requestData();
    }

    @Override
    protected void onResume() {
        // Posts a view trace event with its code on every resume, including returns from the login
        // or share screens.
        EventUtil.postViewTraceEvent(this, "bp0050");
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only between onStart and onStop, so it does not keep animating while
        // the screen is hidden.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    private void initImmersionBar() {
        // Red status bar with light text, white navigation bar with dark icons; fitsSystemWindows
        // keeps content from drawing under the status bar.
        ImmersionBar.with(this)
                .addTag("invitePeople")
                .statusBarColor(R.color._red2)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    private void initMeasure() {
        int width = ScreenUtils.getScreenWidth(this);
        // Keeps the banner at a 375:200 ratio of screen width. For example, a 1080 px wide screen
        // gives 1080 * 200 / 375 = 576 px. It is set before the first layout pass, so no relayout
        // request is needed.
        imgTopAd.getLayoutParams().height = (int) (width * 200d / 375f);
    }

    private void initView() {
        // Nested scrolling is off so this list scrolls with the outer CustomNestScrollView instead
        // of on its own.
        rcBaokuan.setNestedScrollingEnabled(false);
        rcBaokuan.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 20 dp gap between product items, converted to pixels for the current density.
        rcBaokuan.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 20)));
        hotestGoodsAdapter = new HotestGoodsAdapter(this);
        rcBaokuan.setAdapter(hotestGoodsAdapter);

        rcRecord.setLayoutManager(new LinearLayoutManager(this));
        inviteRecordAdapter = new InviteRecordAdapter(this);
        rcRecord.setAdapter(inviteRecordAdapter);

        // Starts with an empty list; requestData fills it through setData once barrage items
        // arrive.
        marqueeAdapter = new MarqueeAdapter(new ArrayList<>(), this);
        marqueeView.setAdapter(marqueeAdapter);
    }

    private void initListener() {
        hotestGoodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @Override
            @SingleClick
            public void onItemClick(View view, int position, GoodsDTO model) {
                // Opens goods detail, passing the product id as an int extra named goodsId.
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {

            }
        });
        hotestGoodsAdapter.setOnShareGoodsListener(new HotestGoodsAdapter.OnShareGoodsListener() {
            // DefaultLocale is suppressed because the share path below is built with String.format
            // and no explicit locale.
            @Override
            @SingleClick
            @SuppressLint("DefaultLocale")
            public void onShareGoods(View view, int position, GoodsDTO data) {
                // Guests are sent to login with a from tag and nothing else happens. greenChannel
                // makes ARouter skip its interceptors for this jump.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin")
                            .withString("from", "invitePeople")
                            .greenChannel()
                            .navigation();
                    return;
                }
                // Loads the share config that supplies the text appended to the share title.
                // doOnSubscribe shows the loading overlay, and RxLife ties the request to this
                // activity's lifecycle and delivers results on the main thread.
                RxHttp.getEncrypt("n3/marketInvitation/invitationShareConfig")
                        .asResponse(NewPeopleShareDTO.class)
                        .doOnSubscribe(disposable -> showLoadingState(disposable))
                        .to(RxLife.toMain(InvitePeopleActivity.this))
                        .subscribe(entry -> {
                            // Clears the loading overlay before the share sheet opens. The error
                            // path clears it through showErrorMessage.
                            stateFrameLayout.switchToContentState();
                            // Reports the shared product by spuId. Both callbacks are empty, so
                            // this call never blocks or alters the share below.
                            RxHttp.getEncrypt("n3/marketInvitation/invitationGoodsShare")
                                    .add("spuId", data.getGoodsId())
                                    .asResponse(Object.class)
                                    .to(RxLife.toMain(InvitePeopleActivity.this))
                                    .subscribe(o -> {
                                    }, (OnError) errorInfo -> {
                                    });
                            // The title joins a fixed prefix, the formatted coupon price, and the
                            // config's single text. The path carries goods and user ids; for
                            // example, goods 12 and user 34 give
                            // pages/special/invite/inviteGoods?goodsId=12&fromUid=34.
                            MinShareUtil.share(InvitePeopleActivity.this, new UMImage(InvitePeopleActivity.this,
                                    data.getGoodsImg()), "券后只要" + NumberFormatUtils.formatNumber(data.getCouponPrice()) + "，" + entry.getSingleText(), "", String.format("pages/special/invite/inviteGoods?goodsId=%1$d&fromUid=%2$d", data.getGoodsId(), UserInfoUtil.getUserInfo().getUserId()), new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {

                                }
                            });
                        }, (OnError) errorInfo -> showErrorMessage(errorInfo));
            }
        });
        // Scroll start slides the floating button 60 dp sideways and scroll end brings it back to
        // its resting place.
        scrollView.setOnNestScrollListener(new CustomNestScrollView.OnNestScrollListener() {
            @Override
            public void onScrollStart() {
                floatAnimation(true);
            }

            @Override
            public void onScrollEnd() {
                floatAnimation(false);
            }
        });
    }

    /**
     * Handles the back arrow, both record tabs, the rule link and the floating share button in one
     * switch on the clicked view id.
     */
    @OnClick({R.id.img_left, R.id.rl_register_number, R.id.rl_order_number, R.id.tv_rule,
            R.id.img_float_window})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_float_window:
                // Same login gate as the product share, with the same from tag.
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin")
                            .withString("from", "invitePeople")
                            .greenChannel()
                            .navigation();
                    return;
                }
                // Same share config request as the product share. On success shareInvitation
                // clears the overlay and shares the invitation page. On failure showErrorMessage
                // clears it and shows the message.
                RxHttp.getEncrypt("n3/marketInvitation/invitationShareConfig")
                        .asResponse(NewPeopleShareDTO.class)
                        .doOnSubscribe(disposable -> showLoadingState(disposable))
                        .to(RxLife.toMain(InvitePeopleActivity.this))
                        .subscribe(entry -> shareInvitation(entry), (OnError) errorInfo -> showErrorMessage(errorInfo));
                break;
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.rl_register_number:
                // Highlights the register tab and shows its indicator, then greys the order tab
                // and hides its indicator.
                tvRegisterNumber.setTextColor(getResources().getColor(R.color._red));
                tvOrderNumber.setTextColor(getResources().getColor(R.color._black3));
                vmRegisterNumberIndicator.setVisibility(View.VISIBLE);
                vmOrderNumberIndicator.setVisibility(View.GONE);
                // Before the index response arrives, or after it fails, the summary is null, so
                // tapping a tab shows the empty state rather than a list.
                if (invitePeopleDTO == null || invitePeopleDTO.getInvitationUserDto() == null) {
                    stateFrameLayout.switchToEmptyState();
                } else if (invitePeopleDTO.getInvitationUserDto().getRegisterList() == null) {
                    stateFrameLayout.switchToEmptyState();
                } else {
                    if (invitePeopleDTO.getInvitationUserDto().getRegisterList().isEmpty()) {
                        stateFrameLayout.switchToEmptyState();
                    } else {
                        stateFrameLayout.switchToContentState();
                        // Reuses the one record adapter for both tabs; setItem swaps in the
                        // register list and the notify call redraws every row.
                        inviteRecordAdapter.setItem(invitePeopleDTO.getInvitationUserDto().getRegisterList());
                        inviteRecordAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.rl_order_number:
                // Mirror of the register tab: highlights the order tab and greys the register one.
                tvRegisterNumber.setTextColor(getResources().getColor(R.color._black3));
                tvOrderNumber.setTextColor(getResources().getColor(R.color._red));
                vmRegisterNumberIndicator.setVisibility(View.GONE);
                vmOrderNumberIndicator.setVisibility(View.VISIBLE);
                if (invitePeopleDTO == null || invitePeopleDTO.getInvitationUserDto() == null) {
                    stateFrameLayout.switchToEmptyState();
                } else if (invitePeopleDTO.getInvitationUserDto().getOrderList() == null) {
                    stateFrameLayout.switchToEmptyState();
                } else {
                    if (invitePeopleDTO.getInvitationUserDto().getOrderList().isEmpty()) {
                        stateFrameLayout.switchToEmptyState();
                    } else {
                        stateFrameLayout.switchToContentState();
                        // Same adapter, now loaded with the order list.
                        inviteRecordAdapter.setItem(invitePeopleDTO.getInvitationUserDto().getOrderList());
                        inviteRecordAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_rule:
                // Shows the rule popup with a title and body text taken from string resources.
                new CommonRulePop(this, getString(R.string.invite_people_title), getString(R.string.invite_people_content)).show();
                break;
            default:
                break;
        }
    }

    private void requestData() {
        // merge subscribes to both requests at once and emits each result as it arrives, so either
        // one may come first. Each source turns its own error into an empty stream, so a failed
        // banner still lets the summary through and a failed summary still lets the banner
        // through. doOnError runs upstream of RxLife.toMain, so it posts its view change with
        // runOnUiThread.
        Observable.merge(
                RxHttp.postEncryptJson("n3/marketInvitation/index")
                        .asResponse(InvitePeopleDTO.class)
                        .doOnError(throwable -> runOnUiThread(() -> stateFrameLayout.switchToEmptyState()))
                        .onErrorResumeWith(Observable.empty()),
                RxHttp.getEncrypt("n3/marketBase/getBanner")
                        .add("type", 5)
                        .asResponse(BannerDTO.class)
                        .doOnError(throwable -> runOnUiThread(() -> hideTopAd()))
                        .onErrorResumeWith(Observable.empty()))
                .to(RxLife.toMain(InvitePeopleActivity.this))
                .subscribe(entry -> {
                    // Results are told apart by type, because the merged stream carries both DTOs.
                    if (entry instanceof InvitePeopleDTO) {
                        invitePeopleDTO = (InvitePeopleDTO) entry;
                        // Each coupon card shows its discount amount and a description built from
                        // the coupon_manjian2 string with the formatted use limit.
                        tvRegisterCouponMoney.setText(NumberFormatUtils.formatNumber(invitePeopleDTO.getRegisterCoupon().getDiscountMoney()));
                        tvRegisterCouponDesc.setText(getString(R.string.coupon_manjian2, NumberFormatUtils.formatNumber(invitePeopleDTO.getRegisterCoupon().getUseLimit())));
                        tvOrderCouponMoney.setText(NumberFormatUtils.formatNumber(invitePeopleDTO.getOrderCoupon().getDiscountMoney()));
                        tvOrderCouponDesc.setText(getString(R.string.coupon_manjian2, NumberFormatUtils.formatNumber(invitePeopleDTO.getOrderCoupon().getUseLimit())));
                        // Fills the product list with the summary's product list.
                        hotestGoodsAdapter.setItem(invitePeopleDTO.getSpuList());
                        hotestGoodsAdapter.notifyDataSetChanged();
                        // A null or empty barrage list hides the marquee. Otherwise the marquee is
                        // shown and handed the new items.
                        if (invitePeopleDTO.getBarrageList() == null) {
                            marqueeView.setVisibility(View.GONE);
                        } else {
                            if (invitePeopleDTO.getBarrageList().isEmpty()) {
                                marqueeView.setVisibility(View.GONE);
                            } else {
                                marqueeView.setVisibility(View.VISIBLE);
                                marqueeAdapter.setData(invitePeopleDTO.getBarrageList());
                            }
                        }
                        // The two tab labels show the register and order counts through their
                        // string templates.
                        tvRegisterNumber.setText(getString(R.string.register_number, invitePeopleDTO.getRegisterNum()));
                        tvOrderNumber.setText(getString(R.string.order_number, invitePeopleDTO.getOrderNum()));
                        // The record list first shows the register list, using the same null and
                        // empty checks as the register tab click.
                        if (invitePeopleDTO.getInvitationUserDto() == null) {
                            stateFrameLayout.switchToEmptyState();
                        } else if (invitePeopleDTO.getInvitationUserDto().getRegisterList() == null) {
                            stateFrameLayout.switchToEmptyState();
                        } else {
                            if (invitePeopleDTO.getInvitationUserDto().getRegisterList().isEmpty()) {
                                stateFrameLayout.switchToEmptyState();
                            } else {
                                stateFrameLayout.switchToContentState();
                                inviteRecordAdapter.setItem(invitePeopleDTO.getInvitationUserDto().getRegisterList());
                                inviteRecordAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (entry instanceof BannerDTO) {
                        BannerDTO bannerDTO = (BannerDTO) entry;
                        // Loads the banner image into the top ad view. If the banner request
                        // fails, hideTopAd removes the view instead.
                        ImageUtil.getInstance().loadNormalImage(InvitePeopleActivity.this, bannerDTO.getImg(), imgTopAd);
                    }
                });
    }

    /**
     * Called only from the floating button's share-config success callback. The throws clause lets
     * it be used directly as that callback.
     */
    private void shareInvitation(NewPeopleShareDTO data) throws Throwable {
        // Removes the loading overlay shown when the config request started.
        stateFrameLayout.switchToContentState();
        // Reports an invitation page share. Both callbacks are empty, so the outcome never affects
        // the share call below.
        RxHttp.getEncrypt("n3/marketInvitation/invitationPageShare")
                .asResponse(Object.class)
                .to(RxLife.toMain(InvitePeopleActivity.this))
                .subscribe(o -> {
                }, (OnError) errorInfo -> {
                });
        // Shares the config's image and text with a path that appends the user id; for example,
        // user 34 gives pages/special/newPeople/index?fromUid=34.
        MinShareUtil.share(InvitePeopleActivity.this, new UMImage(InvitePeopleActivity.this,
                data.getNewImg()), data.getNewText(), "", "pages/special/newPeople/index?fromUid=" + UserInfoUtil.getUserInfo().getUserId(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
    }

    /**
     * Slides imgFloatWindow along X over 200 ms with an accelerate-decelerate curve: to 60 dp when
     * isShow is true, back to 0 otherwise.
     */
    private void floatAnimation(boolean isShow) {
        // While an animation is running, a new request cancels it and animates on from the
        // current position. onAnimationEnd clears the field once an animation finishes.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            // On Android, cancel also fires onAnimationEnd right away, which sets the field to
            // null before the new animator is assigned below.
            objectAnimator.cancel();
        }
        if (isShow) {
            // The animation starts from the current translation, so a reversal continues smoothly.
            // For example, a button stopped at 30 dp moves from 30 back to 0, taking the full 200
            // ms.
            objectAnimator = ObjectAnimator.ofFloat(imgFloatWindow, "translationX", imgFloatWindow.getTranslationX(), DensityUtils.dp2px(InvitePeopleActivity.this, 60));
        } else {
            objectAnimator = ObjectAnimator.ofFloat(imgFloatWindow, "translationX", imgFloatWindow.getTranslationX(), 0);
        }
        objectAnimator.setDuration(200);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clears the shared field so later calls see no running animator.
                objectAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Used when the banner request fails, so the space sized in initMeasure does not stay blank.
     */
    private void hideTopAd() {
        imgTopAd.setVisibility(View.GONE);
    }

    /**
     * The Disposable parameter and throws clause match a doOnSubscribe consumer. The argument is
     * ignored, and switchToLoadingStateButContent shows loading while the content stays.
     */
    private void showLoadingState(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingStateButContent();
    }

    /**
     * Shows the message of a failed request that needs no view change.
     */
    static void showErrorToast(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Restores the content state, because the loading overlay was shown when the request started,
     * then toasts the server's error message.
     */
    private void showErrorMessage(ErrorInfo errorInfo) throws Exception {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

}
