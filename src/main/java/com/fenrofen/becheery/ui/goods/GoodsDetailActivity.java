/*
 * Shows one goods item and lets the user act on it. onCreate binds the views, fades in the title
 * bar and starts two requests: the detail, which bindDetail spreads over the price, discount,
 * bottom-bar, web and task-float sections, and the cart count. Login and cart events from EventBus
 * refresh the detail and the badge without rebuilding the page. Clicks are split into three
 * handlers by what they need: nothing, a loaded detail, or a logged-in user with a loaded detail.
 * SkuPop choices go to addCart or order confirmation. The browse-task TimerHandler reports back
 * through onUpdate once the first scroll starts it.
 */
package com.fenrofen.becheery.ui.goods;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.miverio.tools.badgeview.FillBadgeView;
import com.miverio.tools.countdown.CountMinusView;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.rxjava.rxlife.RxLife;
import com.umeng.socialize.media.UMImage;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.GoodsDetailDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.event.CollectEvent;
import com.fenrofen.becheery.event.LoginEvent;
import com.fenrofen.becheery.event.SignTaskEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.adapter.DiscountValueListAdapter;
import com.fenrofen.becheery.ui.adapter.goods.RecommendGoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseActivity;
import com.fenrofen.becheery.ui.dialog.GoodsAppendPop;
import com.fenrofen.becheery.ui.dialog.GoodsDiscountPop;
import com.fenrofen.becheery.ui.dialog.PointRulePop;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.utils.MinShareUtil;
import com.fenrofen.becheery.utils.TimerHandler;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.Banner;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.SimplePagerTitleView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import me.jingbin.web.ByWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Goods detail: images, price (normal, flash sale goodsType 1 or presale goodsType 6), discounts,
 * spec, attributes, recommendations and the HTML detail; favourite, share, customer service, add
 * to cart and buy now through SkuPop. Opened from a sign-in browse task (time above 0), a float
 * counts down from the first scroll and reports the task with pageId when it reaches 0.
 * Views and the two click handlers are wired by GoodsDetailActivity_ViewBinding.
 */
@Route(path = "/becheery/goodsDetail", extras = RouterExtras.EXTRA_COMMON)
public class GoodsDetailActivity extends BaseActivity implements TimerHandler.OnUpdateTimeListener {

    /**
     * Title-bar tabs, each scrolling to its section: the top, ll_recommend and ll_web.
     */
    static final String[] TABS = {"商品", "推荐", "详情"};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.banner_view)
    Banner bannerView;
    @BindView(R.id.tv_shop_price)
    TextView tvShopPrice;
    @BindView(R.id.tv_origin_price)
    LineTextView tvOriginPrice;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_presale_vip_price)
    TextView tvPresaleVipPrice;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_sku_property)
    TextView tvSkuProperty;
    @BindView(R.id.tv_params)
    TextView tvParams;
    @BindView(R.id.ll_params)
    LinearLayout llParams;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.scroll_view)
    CustomNestScrollView scrollView;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.rc_discount)
    RecyclerView rcDiscount;
    @BindView(R.id.fl_web)
    FrameLayout flWeb;
    @BindView(R.id.ll_back_top)
    BLLinearLayout llBackTop;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;
    @BindView(R.id.tv_cart_number)
    FillBadgeView tvCartNumber;
    @BindView(R.id.tv_goods_click)
    BLTextView tvGoodsClick;
    @BindView(R.id.ll_goods_valid_click)
    LinearLayout llGoodsValidClick;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.cl_discount)
    ConstraintLayout clDiscount;
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @BindView(R.id.group_vip)
    Group groupVip;
    @BindView(R.id.img_float_window)
    ImageView imgFloatWindow;
    @BindView(R.id.img_xiao)
    ImageView imgXiao;
    @BindView(R.id.tv_time2sale_shop_price)
    TextView tvTime2saleShopPrice;
    @BindView(R.id.tv_time2sale_origin_price)
    LineTextView tvTime2saleOriginPrice;
    @BindView(R.id.count_minus)
    CountMinusView countMinus;
    @BindView(R.id.pb_buyed)
    ProgressBar pbBuyed;
    @BindView(R.id.tv_presale_price)
    TextView tvPresalePrice;
    @BindView(R.id.tv_presale_origin_price)
    LineTextView tvPresaleOriginPrice;
    @BindView(R.id.pb_presale_buyed)
    ProgressBar pbPresaleBuyed;
    @BindView(R.id.tv_remain_stock_number)
    TextView tvRemainStockNumber;
    @BindView(R.id.tv_limit_number)
    TextView tvLimitNumber;
    @BindView(R.id.group_time2saling)
    Group groupTime2saling;
    @BindView(R.id.group_ready_time2sale)
    Group groupReadyTime2sale;
    @BindView(R.id.group_normalsale)
    Group groupNormalsale;
    @BindView(R.id.cl_time2sale)
    ConstraintLayout clTime2Sale;
    @BindView(R.id.cl_presale)
    ConstraintLayout clPresale;
    @BindView(R.id.tv_presale_label)
    TextView tvPresaleLabel;
    @BindView(R.id.group_remind)
    Group groupRemind;
    @BindView(R.id.cl_bottom_layout)
    ConstraintLayout clBottomLayout;
    @BindView(R.id.img_discount_arrow)
    ImageView imgDiscountArrow;
    @BindView(R.id.tv_presale_time)
    TextView tvPresaleTime;
    @BindView(R.id.tv_presale_stock)
    TextView tvPresaleStock;
    @BindView(R.id.count_minus_plus)
    CountMinusView countMinusPlus;
    @BindView(R.id.cl_do_layout)
    ConstraintLayout clDoLayout;
    @BindView(R.id.pb_do_float)
    ProgressBar pbDoFloat;
    @BindView(R.id.tv_do_name)
    TextView tvDoName;
    @BindView(R.id.tv_do_finish)
    TextView tvDoFinish;
    @BindView(R.id.tv_do_back)
    TextView tvDoBack;

    /**
     * Filled from intent extras by the ARouter injector; 0 when absent. skuId 0 takes the detail's
     * own skuId; time 0 hides the browse-task float.
     */
    @Autowired(name = "goodsId")
    int goodsId;
    @Autowired(name = "skuId")
    int skuId;
    @Autowired(name = "time")
    int time;
    @Autowired(name = "xiaoyuganCount")
    int xiaoyuganCount;
    @Autowired(name = "pageId")
    int pageId;

    /**
     * Null until the first successful load, so every click that reads it checks it first;
     * toggleCollect and remindTime2sale change it in place after their requests succeed.
     */
    private GoodsDetailDTO goodsDetailDTO;
    private RecommendGoodsAdapter recommendGoodsAdapter;
    private DiscountValueListAdapter discountValueListAdapter;
    /**
     * Built by the first bindDetail, so it also marks that the one-time web and task-float setup
     * has run, even when the HTML is empty and ll_web is hidden.
     */
    private ByWebView byWebView;
    /**
     * Made only when time is above 0, and only on the first bind; it stays null otherwise, and
     * startTaskTimer and onDestroy both check for that.
     */
    private TimerHandler timerHandler;
    private boolean timerStarted;
    /**
     * Quantity last chosen in SkuPop, offered again when it reopens.
     */
    private int goodsNum = 1;
    /**
     * The 45dp title bar plus the status bar, in pixels. It is the scroll distance over which the
     * bar fades in and the offset that keeps a section from sliding under the bar.
     */
    private int topHeight;
    /**
     * Starts at 0, matching the first tab, so updateTitleBar only calls the indicator when the
     * section really changes.
     */
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        // Views must be bound before anything below touches them, including the EventBus callbacks
        // that can arrive once registered.
        ButterKnife.bind(this);
        // Unregistered in onDestroy; a login refreshes the detail, a cart change the badge.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarView(topView).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        // Computed before initListener so updateTitleBar never divides by zero; for example, 135px
        // of bar plus a 72px status bar gives 207.
        topHeight = DensityUtils.dpToPx(this, 45) + ImmersionBar.getStatusBarHeight(this);
        initViews();
        initListener();
        // The first load uses the full-page loading and empty states; later loads pass false.
        requestData(true);
        // Sent alongside the detail request rather than after it; the badge does not depend on the
        // detail.
        requestCartNum();
    }

    @Override
    protected void onResume() {
        // Records a page view with goodsId each time the page comes to the front, not only on
        // creation.
        EventUtil.postViewTraceEvent(this, "bp0006", goodsId);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Both countdown views are cancelled so their ticks and onFinish refresh do not run after
        // the page is gone.
        countMinus.cancelTimer();
        countMinusPlus.cancelTimer();
        if (timerHandler != null) {
            // Stops the browse countdown so onUpdate is not called on a destroyed page, although
            // onUpdate also checks isDestroyed.
            timerHandler.stopTimer();
        }
        if (byWebView != null) {
            byWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Tells the sign-in page whether the browse countdown completed.
        if (time > 0 && clDoLayout.getVisibility() == View.VISIBLE) {
            // With time 15, a progress of 15 (the countdown reached 0) posts true; leaving at
            // progress 9 posts false.
            EventBus.getDefault().post(new SignTaskEvent(pbDoFloat.getProgress() >= time));
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Prices, VIP offer and favourite state depend on the user, so the detail is reloaded
        // while the content stays visible.
        requestData(false);
        requestCartNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartChangeEvent(CartChangeEvent event) {
        requestCartNum();
    }

    private void initViews() {
        // The title bar starts see-through over the banner and fades in with the scroll.
        rlTitleBar.getBackground().mutate().setAlpha(0);
        topView.setAlpha(0);
        magicIndicator.setAlpha(0);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context, 12);
                titleView.setText(TABS[index]);
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color._black3));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color._red));
                // Each tab scrolls to its section instead of paging; updateTitleBar then moves the
                // selection as the scroll passes the sections.
                titleView.setOnClickListener(v -> scrollToTab(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With no indicator, only the title colour marks the selected tab.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Recommendations scroll sideways inside the page.
        rcList.setNestedScrollingEnabled(false);
        // Turning off nested scrolling lets the outer scroll view take vertical drags over the
        // horizontal list.
        rcList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcList.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(this, 10F)));
        recommendGoodsAdapter = new RecommendGoodsAdapter(this);
        rcList.setAdapter(recommendGoodsAdapter);

        // The discount list grows to full height inside the page, so it does not scroll on its
        // own.
        rcDiscount.setNestedScrollingEnabled(false);
        rcDiscount.setLayoutManager(new LinearLayoutManager(this));
        discountValueListAdapter = new DiscountValueListAdapter(this);
        rcDiscount.setAdapter(discountValueListAdapter);
    }

    private void initListener() {
        // Fires on every scroll step, including the smooth scrolls started by scrollToTab.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> updateTitleBar(scrollY));
        // The browse countdown starts with the first scroll, as the task asks for browsing.
        scrollView.setOnNestScrollListener(new CustomNestScrollView.OnNestScrollListener() {
            @Override
            public void onScrollEnd() {
            }

            @Override
            public void onScrollStart() {
                startTaskTimer();
            }
        });
        recommendGoodsAdapter.setOnItemClickListener(new OnItemClickListener<GoodsDTO>() {
            @Override
            public void onItemClick(View view, int position, GoodsDTO model) {
                // Opens a new page of this same route with only goodsId, so that page starts with
                // skuId, time and pageId at 0 and shows no task float.
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", model.getGoodsId())
                        .navigation();
            }

            @Override
            public void onItemLongClick(View view, int position, GoodsDTO model) {

            }
        });
        // Both countdowns end at a state change (flash sale starts or ends, presale ends), so the
        // detail is fetched again.
        CountMinusView.StatusListener refreshOnFinish = new CountMinusView.StatusListener() {
            @Override
            public void onTick() {

            }

            @Override
            public void onFinish() {
                // A countdown that ends while the page is closing does not start a reload.
                if (!isFinishing()) {
                    requestData(false);
                }
            }
        };
        // One listener serves both views; only the view for the current sale type is started in
        // showPrice.
        countMinus.setCountDownStatusChange(refreshOnFinish);
        countMinusPlus.setCountDownStatusChange(refreshOnFinish);
    }

    /**
     * Runs once: later scrolls leave the countdown alone.
     */
    void startTaskTimer() {
        // timerStarted blocks any second start; a null timerHandler (no task, or detail not yet
        // loaded) makes early scrolls do nothing, so a later scroll can still start it.
        if (timerHandler != null && !timerStarted) {
            timerStarted = true;
            timerHandler.startTimer();
        }
    }

    /**
     * Title bar, status strip and tabs reach full opacity after topHeight of scroll. The tab of
     * the section under the title bar is selected, and back-to-top shows once the detail is
     * reached.
     */
    private void updateTitleBar(int scrollY) {
        // With topHeight 200, scrollY 100 gives alpha 0.5 and a background alpha of 127; from
        // scrollY 200 on everything is fully opaque.
        float alpha = Math.min(1f, scrollY * 1.0f / topHeight);
        rlTitleBar.getBackground().setAlpha((int) (alpha * 255));
        topView.setAlpha(alpha);
        magicIndicator.setAlpha(alpha);
        int tab = 0;
        // Sections are checked from the bottom up, so the deepest section whose top has passed
        // under the bar wins; with topHeight 200 and llWeb at 1500, scrollY 1300 selects the
        // detail tab.
        if (scrollY + topHeight >= llWeb.getTop()) {
            tab = 2;
        } else if (llRecommend.getVisibility() == View.VISIBLE && scrollY + topHeight >= llRecommend.getTop()) {
            tab = 1;
        }
        if (tab != selectedTab) {
            selectedTab = tab;
            magicIndicator.onPageSelected(tab);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        llBackTop.setVisibility(tab == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    void scrollToTab(int index) {
        // The first tab, and any index at or below 0, scrolls to the very top.
        int y = 0;
        if (index == 1 && llRecommend.getVisibility() == View.VISIBLE) {
            y = llRecommend.getTop() - topHeight;
        } else if (index > 0) {
            y = llWeb.getTop() - topHeight;
        }
        scrollView.fling(0);
        // The target is the section top less the bar height, clamped at 0; llRecommend at 150 with
        // topHeight 200 would give -50, so the scroll goes to 0.
        scrollView.smoothScrollTo(0, Math.max(0, y));
    }

    /**
     * isFirst shows the full-page loading state and, on failure, the empty state; later loads
     * keep the content under the loading view and only toast a failure.
     */
    void requestData(boolean isFirst) {
        // Goods that cannot be loaded end in the error handler chosen below from isFirst.
        RxHttp.getEncrypt("n1/marketGoods/goodsDetail")
                .add("goodsId", goodsId)
                .add("skuId", skuId, skuId > 0)
                .asResponse(GoodsDetailDTO.class)
                .doOnSubscribe(disposable -> {
                    if (isFirst) {
                        stateFrameLayout.switchToLoadingState();
                    } else {
                        stateFrameLayout.switchToLoadingStateButContent();
                    }
                })
                .to(RxLife.toMain(this))
                .subscribe(this::bindDetail, isFirst ? new GoodsDetailEmptyErrorHandler(this) : new GoodsDetailRefreshErrorHandler(this));
    }

    /**
     * Logged out, the badge stays hidden and nothing is requested.
     */
    private void requestCartNum() {
        // A guest has no cart, so the badge is cleared here, which also hides a stale count after
        // logout.
        if (!UserInfoUtil.isLogin()) {
            tvCartNumber.setVisibility(View.GONE);
            return;
        }
        RxHttp.getEncrypt("n2/marketCart/getCartNum")
                .asResponse(Integer.class)
                .to(RxLife.toMain(this))
                .subscribe(num -> {
                    // A count of 0 hides the badge but still sets its text.
                    tvCartNumber.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    tvCartNumber.setText(String.valueOf(num));
                }, GoodsDetailCartNumErrorHandler.INSTANCE);
    }

    private void bindDetail(GoodsDetailDTO dto) {
        // Replaces whichever loading state requestData set.
        stateFrameLayout.switchToContentState();
        goodsDetailDTO = dto;
        if (skuId <= 0) {
            // The server's sku is adopted only when none was passed in or chosen; later collect,
            // reminder, refresh and SkuPop requests then use a concrete sku.
            skuId = dto.getSkuId();
        }
        bannerView.setImages(dto.getGoodsImg());
        tvMainTitle.setText(dto.getGoodsName());
        tvSubTitle.setText(dto.getGoodsSubtitle());
        tvSubTitle.setVisibility(TextUtils.isEmpty(dto.getGoodsSubtitle()) ? View.GONE : View.VISIBLE);
        showPrice(dto);
        showDiscount(dto);
        // A null attribute list shows an empty line; otherwise the values are joined with single
        // spaces.
        tvSkuProperty.setText(dto.getSellAttribute() == null ? "" : StringUtils.joinIterable(dto.getSellAttribute(), " "));
        tvParams.setText(dto.getGoodsAttributeString());
        llParams.setVisibility(TextUtils.isEmpty(dto.getGoodsAttributeString()) ? View.GONE : View.VISIBLE);
        showCollect();
        // Both null and an empty list count as no recommendations, which also decides how tabs and
        // scrollToTab treat that section.
        boolean hasRecommend = dto.getGoodsDtoList() != null && !dto.getGoodsDtoList().isEmpty();
        llRecommend.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
        recommendGoodsAdapter.setItem(dto.getGoodsDtoList());
        recommendGoodsAdapter.notifyDataSetChanged();
        // The float banner shows only when the detail carries an image for it; a tap opens its
        // appUrl.
        if (TextUtils.isEmpty(dto.getFloorWindow())) {
            imgFloatWindow.setVisibility(View.GONE);
        } else {
            imgFloatWindow.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadNormalImage(this, dto.getFloorWindow(), imgFloatWindow);
        }
        // Runs after showPrice because both rely on the same flash-sale start check.
        showBottom(dto);
        // The HTML detail and the task float are set up on the first load only; refreshes keep
        // them as they are.
        if (byWebView == null) {
            // Web setup and task float run together, so a refresh after login does not restart or
            // reset the browse countdown.
            initWebView(dto.getGoodsInformation());
            initTaskFloat();
        }
    }

    /**
     * Flash sale (goodsType 1) and presale (goodsType 6) have their own price blocks; other goods
     * show the normal price row. The VIP offer shows to non-members when the VIP price is lower.
     */
    private void showPrice(GoodsDetailDTO dto) {
        boolean time2sale = dto.getGoodsType() == 1;
        boolean presale = dto.getGoodsType() == 6;
        // The VIP price counts only when set and lower; for shop 99 and VIP 89 it shows, while a
        // VIP price of 0 or 99 does not.
        boolean hasVipPrice = dto.getVipPrice() > 0 && dto.getVipPrice() < dto.getShopPrice();
        // A guest, or a user without vipId above 0, counts as a non-member.
        boolean isVip = UserInfoUtil.isLogin() && UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().getVipId() > 0;
        // Formatted once and shared by the normal and presale rows.
        String vipPrice = getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getVipPrice()));

        // The normal row is hidden only for flash sale and presale; every other goodsType uses it.
        groupNormalsale.setVisibility(time2sale || presale ? View.GONE : View.VISIBLE);
        tvVipPrice.setVisibility(!time2sale && !presale && hasVipPrice ? View.VISIBLE : View.GONE);
        tvShopPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getShopPrice())));
        tvOriginPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getMarketPrice())));
        tvSaleNumber.setText(getString(R.string.sale_number2, dto.getSellNumber()));
        tvVipPrice.setText(vipPrice);
        // Members and flash sales never see the VIP offer group.
        groupVip.setVisibility(!isVip && !time2sale && hasVipPrice ? View.VISIBLE : View.GONE);
        // For shop 99 and VIP 89 the saving passed to total_save is 10; it is set even while the
        // group is hidden.
        tvVipDesc.setText(getString(R.string.total_save, NumberFormatUtils.formatNumber(dto.getShopPrice() - dto.getVipPrice())));

        clPresale.setVisibility(presale ? View.VISIBLE : View.GONE);
        if (presale) {
            tvPresaleLabel.setText("预售");
            tvPresalePrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getShopPrice())));
            tvPresaleOriginPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getMarketPrice())));
            tvPresaleVipPrice.setVisibility(hasVipPrice ? View.VISIBLE : View.GONE);
            tvPresaleVipPrice.setText(vipPrice);
            tvPresaleTime.setText(getString(R.string.presale_time, dto.getExpectTime()));
            tvPresaleStock.setText(getString(R.string.remain_stock_number, dto.getSkuStockNumber()));
            // The value is treated as a fraction: 0.37 becomes a progress of 37.
            pbPresaleBuyed.setProgress((int) (dto.getPresaleProgressBarValue() * 100));
            // Presale counts down to the end only; when it ends, the shared listener reloads the
            // detail.
            startCountDown(countMinusPlus, dto.getEndTime() - dto.getNowTime());
        }

        clTime2Sale.setVisibility(time2sale ? View.VISIBLE : View.GONE);
        if (time2sale) {
            // Before startTime the sale is announced with a countdown to the start and the
            // reminder; afterwards it counts down to the end and shows what is left.
            boolean ready = isReadyTime2sale(dto);
            groupReadyTime2sale.setVisibility(ready ? View.VISIBLE : View.GONE);
            groupTime2saling.setVisibility(ready ? View.GONE : View.VISIBLE);
            groupRemind.setVisibility(ready && !dto.isSubscribe() ? View.VISIBLE : View.GONE);
            // In a flash sale the activity price is the big price and the normal shop price is
            // struck through.
            tvTime2saleShopPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getActPrice())));
            tvTime2saleOriginPrice.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(dto.getShopPrice())));
            tvLimitNumber.setText(getString(R.string.limit_number, dto.getActStockNumber()));
            tvRemainStockNumber.setText(getString(R.string.remain_stock_number, dto.getRemainStockNumber()));
            pbBuyed.setProgress((int) (dto.getProgressBarValue() * 100));
            // With nowTime 1000 and startTime 121000, the countdown runs 120000 before the reload
            // shows the running sale; after the start it counts to endTime instead.
            startCountDown(countMinus, (ready ? dto.getStartTime() : dto.getEndTime()) - dto.getNowTime());
        }
    }

    private void startCountDown(CountMinusView countMinusView, long millis) {
        // Cancelling first stops a refresh from leaving an old countdown running next to a new
        // one.
        countMinusView.cancelTimer();
        // Zero or a negative span, such as a time already passed, leaves the view stopped without
        // firing onFinish, so no reload loop starts.
        if (millis > 0) {
            countMinusView.countDownFrom(millis).startTimer();
        }
    }

    private boolean isReadyTime2sale(GoodsDetailDTO dto) {
        // Only flash sales can be waiting to start; every other goodsType returns false here.
        return dto.getGoodsType() == 1 && dto.getNowTime() < dto.getStartTime();
    }

    /**
     * With only the 小鱼干 row there is nothing to pick, so the arrow hides and the row does not
     * open the discount pop.
     */
    private void showDiscount(GoodsDetailDTO dto) {
        // The whole discount row hides when there is no discount value.
        clDiscount.setVisibility(dto.getDiscountValues().isEmpty() ? View.GONE : View.VISIBLE);
        imgDiscountArrow.setVisibility(dto.isHasSingleXiaoyuganValue() ? View.GONE : View.VISIBLE);
        // The 小鱼干 icon, which opens the point rules, shows only when a deduction amount above 0
        // exists.
        imgXiao.setVisibility(dto.getDeductMoney() > 0 ? View.VISIBLE : View.GONE);
        discountValueListAdapter.setItem(dto.getDiscountValues());
        discountValueListAdapter.notifyDataSetChanged();
    }

    private void showCollect() {
        // The selected state and the text both follow the same flag.
        tvCollect.setSelected(goodsDetailDTO.isCollected());
        tvCollect.setText(goodsDetailDTO.isCollected() ? "已收藏" : "收藏");
    }

    /**
     * Off-shelf (status 2), sold-out and not-yet-started goods replace the cart and buy buttons
     * with one notice button; before a flash sale it sets the reminder.
     */
    private void showBottom(GoodsDetailDTO dto) {
        boolean offShelf = dto.getStatus() == 2;
        boolean soldOut = dto.getSkuStockNumber() <= 0;
        boolean ready = isReadyTime2sale(dto);
        // Only goods that are on shelf, in stock and not waiting for a flash sale get the cart and
        // buy buttons.
        boolean valid = !offShelf && !soldOut && !ready;
        llGoodsValidClick.setVisibility(valid ? View.VISIBLE : View.GONE);
        tvGoodsClick.setVisibility(valid ? View.GONE : View.VISIBLE);
        // Checks go in priority order: off-shelf beats sold-out, and sold-out beats waiting.
        if (offShelf) {
            tvGoodsClick.setText("商品已下架");
        } else if (soldOut) {
            tvGoodsClick.setText("商品已售罄");
        } else {
            // Only reached for a waiting flash sale, so the button doubles as the reminder switch;
            // remindTime2sale ignores it once set.
            tvGoodsClick.setText(dto.isSubscribe() ? "已设置提醒" : "开抢提醒");
        }
    }

    /**
     * Wraps the server HTML in a page with zero margins and full-width images, like the trial
     * detail, and lets the view grow to its content inside the scroll view.
     */
    private void initWebView(String goodsInformation) {
        // The section hides for empty HTML, but the web view below is still built so bindDetail's
        // first-load check stays true.
        llWeb.setVisibility(TextUtils.isEmpty(goodsInformation) ? View.GONE : View.VISIBLE);
        String webData = "<html><head><style>body{border:0;padding:0;margin:0}img{width:100%;vertical-align: top;}</style></head><body>" + goodsInformation + "</body></html>";
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the page takes its full
        // height and the outer scroll view does the scrolling.
        byWebView = ByWebView.with(this).setWebParent(flWeb, new FrameLayout.LayoutParams(-1, -2)).useWebProgress(false).loadUrl("");
        byWebView.getWebView().getSettings().setBuiltInZoomControls(false);
        byWebView.getWebView().getSettings().setSupportZoom(false);
        // Zoom is off so pinches and drags stay with the page scroll.
        byWebView.getWebView().getSettings().setDisplayZoomControls(false);
        byWebView.getWebView().setHorizontalScrollBarEnabled(false);
        byWebView.getWebView().setVerticalScrollBarEnabled(false);
        // The HTML is loaded from a string with no base URL, so relative links in it have nothing
        // to resolve against.
        byWebView.getWebView().loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null);
    }

    /**
     * The timer is made here and started by the first scroll; time 15 and count 5 read
     * "浏览15秒得5小鱼干".
     */
    private void initTaskFloat() {
        if (time > 0) {
            clDoLayout.setVisibility(View.VISIBLE);
            // The bar's maximum equals the task seconds, so onUpdate can set progress in seconds.
            pbDoFloat.setMax(time);
            tvDoName.setText("浏览" + time + "秒得" + xiaoyuganCount + "小鱼干");
            timerHandler = new TimerHandler(time, this);
        } else {
            clDoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdate(int updateTime) {
        // Timer callbacks can arrive while the page is shutting down, so nothing is touched once
        // it is destroyed.
        if (isDestroyed() || clDoLayout == null) {
            return;
        }
        // With time 15, an update of 10 seconds left gives progress 5; at 0 the bar is full.
        pbDoFloat.setProgress(time - updateTime);
        if (updateTime == 0) {
            // Countdown finished: report the browsing task as done.
            tvDoBack.setVisibility(View.VISIBLE);
            tvDoFinish.setVisibility(View.VISIBLE);
            tvDoName.setVisibility(View.GONE);
            // pageId tells the server which sign-in task was finished; the result is not used.
            RxHttp.getEncrypt("n6/marketSign/finishTask")
                    .add("pageId", pageId)
                    .asResponse(Object.class)
                    .to(RxLife.toMain(this))
                    .subscribe(result -> {
                    }, GoodsDetailFinishTaskErrorHandler.INSTANCE);
        } else {
            // With xiaoyuganCount 5 and 10 seconds left this reads "浏览10秒得5小鱼干".
            tvDoName.setText("浏览" + updateTime + "秒得" + xiaoyuganCount + "小鱼干");
        }
    }

    /**
     * Clicks that work for guests too.
     */
    public void onViewClicked(View view) {
        // These ids work before the detail has loaded; every other id goes to onDetailViewClicked
        // once a detail exists.
        switch (view.getId()) {
            case R.id.img_left:
            case R.id.tv_do_back:
                onBackPressed();
                break;
            case R.id.ll_back_top:
                scrollToTab(0);
                break;
            case R.id.ll_goods_home:
                ActionUtil.go(this, "home/index");
                break;
            case R.id.ll_goods_cart:
                ActionUtil.go(this, "cart/index");
                break;
            case R.id.tv_open_vip:
                ARouter.getInstance().build("/becheery/appMember").navigation();
                break;
            case R.id.img_xiao:
                new PointRulePop(this).show();
                break;
            default:
                // Taps that arrive before the first load finishes are ignored.
                if (goodsDetailDTO != null) {
                    onDetailViewClicked(view);
                }
                break;
        }
    }

    /**
     * Clicks that need the loaded detail.
     */
    private void onDetailViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_params:
                new GoodsAppendPop(this, goodsDetailDTO).show();
                break;
            case R.id.img_float_window:
                // The target comes from the detail, so the float banner can lead anywhere the
                // server names.
                ActionUtil.go(this, goodsDetailDTO.getAppUrl());
                break;
            case R.id.tv_share:
                // A logged-in sharer is passed on as fromUid.
                String path = "pages/goods/goodsDetail?id=" + goodsId
                        + (UserInfoUtil.isLogin() ? "&fromUid=" + UserInfoUtil.getUserInfo().getUserId() : "");
                // The first goods image is the share picture; with no images the share goes out
                // without one.
                String image = goodsDetailDTO.getGoodsImg() == null || goodsDetailDTO.getGoodsImg().isEmpty() ? null : goodsDetailDTO.getGoodsImg().get(0);
                MinShareUtil.share(this, image == null ? null : new UMImage(this, image), goodsDetailDTO.getGoodsName(), "", path, null);
                break;
            default:
                break;
        }
    }

    /**
     * Clicks that need a logged-in user; guests are sent to login with this goods as "from".
     */
    public void onViewClickedNeedLogin(View view) {
        if (!UserInfoUtil.isLogin()) {
            // greenChannel sends the user to login without ARouter interceptors; "from" lets the
            // login page know where the user came from.
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "goodsDetail?id=" + goodsId).greenChannel().navigation();
            return;
        }
        if (view.getId() == R.id.ll_goods_service) {
            // Customer service needs only login, not the detail, so it is handled before the null
            // check.
            KefuUtil.contactService(this);
            return;
        }
        if (goodsDetailDTO == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_collect:
                toggleCollect();
                break;
            case R.id.tv_add_cart:
            case R.id.tv_direct_buy:
            case R.id.ll_sku_property:
                showSkuPop();
                break;
            case R.id.cl_discount:
                // Matches the hidden arrow from showDiscount: a single 小鱼干 value opens nothing.
                if (!goodsDetailDTO.isHasSingleXiaoyuganValue()) {
                    showDiscountPop();
                }
                break;
            // The reminder icon and the bottom notice button share one action; remindTime2sale
            // ignores both unless a flash sale is still waiting.
            case R.id.img_remind_time2sale:
            case R.id.tv_goods_click:
                remindTime2sale();
                break;
            default:
                break;
        }
    }

    /**
     * The pop's discount row shows the N-yuan offer (goodsType 3) or the full-reduction titles
     * (goodsType 4); its arrow leads to the N-yuan activity actId.
     */
    private void showDiscountPop() {
        String description = "";
        if (goodsDetailDTO.getGoodsType() == 3) {
            // For nprice 10 and nnum 3 the description reads "10元3件"; other goodsTypes pass an
            // empty description.
            description = NumberFormatUtils.formatNumber(goodsDetailDTO.getNprice()) + "元" + goodsDetailDTO.getNnum() + "件";
        } else if (goodsDetailDTO.getGoodsType() == 4) {
            description = goodsDetailDTO.getFullReduceTitleListForPop();
        }
        new GoodsDiscountPop(this, goodsId, goodsDetailDTO.getGoodsTypeName(), description, goodsDetailDTO.getActId()).show();
    }

    private void showSkuPop() {
        // The pop starts on the current sku and the last chosen quantity, so reopening keeps the
        // earlier choice.
        SkuPop skuPop = new SkuPop(this, SkuPop.POP_TYPE.SHOW_CART_AND_BUY.getValue(), goodsId, skuId, goodsNum, SkuPop.ADD_TYPE.ADD_CART.getValue());
        skuPop.show();
        skuPop.setCallBack(new SkuPop.CallBack() {
            @Override
            public void cart(int num, int goodsId, int skuId, int goodsType) {
                addCart(num, skuId, goodsType);
            }

            @Override
            public void buy(int num, int goodsId, int skuId, int goodsType) {
                // Buy now skips the cart and passes only sku and quantity to order confirmation.
                ARouter.getInstance().build("/becheery/orderConfirm")
                        .withInt("skuId", skuId)
                        .withInt("goodsNum", num)
                        .navigation();
            }

            @Override
            public void confirm(int num, int goodsId, int skuId, int goodsType) {
            }

            /**
             * The choice is kept for the next time the pop opens; -1 means none was complete.
             */
            @Override
            public void disappear(int num, int goodsId, int skuId, int goodsType) {
                rememberSku(num, skuId);
            }
        });
    }

    void rememberSku(int num, int chosenSkuId) {
        // The quantity is kept even when no sku was completed.
        goodsNum = num;
        // A chosenSkuId of -1 or 0 keeps the previous sku, so an unfinished choice does not clear
        // it.
        if (chosenSkuId > 0) {
            skuId = chosenSkuId;
        }
    }

    void addCart(int num, int chosenSkuId, int goodsType) {
        // The sku and goodsType come from the pop's choice, not from the page fields.
        RxHttp.postEncryptJson("n2/marketCart/addCart")
                .add("goodsId", goodsId)
                .add("goodsNum", num)
                .add("skuId", chosenSkuId)
                .add("goodsType", goodsType)
                .asResponse(Object.class)
                .doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingStateButContent())
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    // Success clears the overlay set in doOnSubscribe; the error handler clears it
                    // on failure.
                    stateFrameLayout.switchToContentState();
                    // The badge follows through onCartChangeEvent.
                    EventBus.getDefault().post(new CartChangeEvent());
                    ToastUtils.show("加购成功");
                }, new GoodsDetailRequestErrorHandler(this));
    }

    private void toggleCollect() {
        // The new state is fixed before the request, so the path and the result both follow the
        // value at tap time.
        boolean collect = !goodsDetailDTO.isCollected();
        RxHttp.postEncryptJson(collect ? "n3/marketBusiness/addUserCollect" : "n3/marketBusiness/cancelUserCollect")
                .add("goodsId", goodsId)
                .add("skuId", skuId)
                .asResponse(Object.class)
                .doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingStateButContent())
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    stateFrameLayout.switchToContentState();
                    // The flag is changed only after the server confirms, so a failure leaves the
                    // shown state as it was.
                    goodsDetailDTO.setIsCollected(collect ? 1 : 0);
                    showCollect();
                    ToastUtils.show(collect ? "收藏成功" : "已取消收藏");
                    // Lets other screens that show favourites update.
                    EventBus.getDefault().post(new CollectEvent());
                }, new GoodsDetailContentErrorHandler(this));
    }

    /**
     * Only before a flash sale starts, and only once: the server keeps the reminder.
     */
    private void remindTime2sale() {
        // Also stops a second request while one has already succeeded.
        if (!isReadyTime2sale(goodsDetailDTO) || goodsDetailDTO.isSubscribe()) {
            return;
        }
        // actId names the flash-sale activity whose start is being reminded.
        RxHttp.postEncryptJson("n1/marketGoods/secKillRemind")
                .add("actId", goodsDetailDTO.getActId())
                .add("goodsId", goodsId)
                .add("skuId", skuId)
                .asResponse(Object.class)
                .to(RxLife.toMain(this))
                .subscribe(result -> {
                    goodsDetailDTO.setIsSubscribed(true);
                    groupRemind.setVisibility(View.GONE);
                    // Re-running showBottom turns the notice button text into "已设置提醒".
                    showBottom(goodsDetailDTO);
                    ToastUtils.show("设置成功，开抢前将提醒您");
                }, GoodsDetailToastErrorHandler.INSTANCE);
    }

    /**
     * First load failed (e.g. unknown goods): the empty state replaces the page, the title bar
     * stays for going back.
     */
    public void onEmptyError(ErrorInfo errorInfo) {
        stateFrameLayout.switchToEmptyState();
        // The server's message explains why the page is empty.
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * A refresh failed: the previous detail stays.
     */
    public void onRefreshError(ErrorInfo errorInfo) {
        // The loading overlay set by requestData is dropped, leaving the old content usable.
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Adding or removing the favourite failed.
     */
    public void onContentError(ErrorInfo errorInfo) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Adding to the cart failed.
     */
    public void onRequestError(ErrorInfo errorInfo) {
        stateFrameLayout.switchToContentState();
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    /**
     * Requests without a loading state only show the message (flash-sale reminder).
     */
    static void toastRequestError(ErrorInfo info) throws Exception {
        ToastUtils.show(info.getErrorMsg());
    }

    /**
     * The browse-task report: the float already shows the task as finished, so a failure is not
     * shown.
     */
    static void logFinishTaskError(ErrorInfo info) throws Exception {
        // Logged at info level only; the user sees nothing.
        Log.i("becheery", "finishTask: " + info.getErrorMsg());
    }

    /**
     * The cart badge: a failure keeps the old number.
     */
    static void logCartNumError(ErrorInfo info) throws Exception {
        // Logged as a warning; the badge keeps whatever it showed before.
        Log.w("becheery", "getCartNum: " + info.getErrorMsg());
    }
}
