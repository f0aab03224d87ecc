/*
 * Builds the personal-center tab: a header with the user's avatar, nickname, balance, points,
 * coupons, favorites and membership state, four order badges, a banner, an icon grid and a
 * two-column goods list. onViewCreated sizes the header, sets up both lists and their listeners,
 * then fills the banner and grid from locally stored data. Whenever the tab becomes visible or an
 * AccountRefreshEvent arrives, requestUserInfo redraws from the stored user and then fetches fresh
 * info. On success it chains the order-count and VIP-saving requests. The user field is the shared
 * state: loadUserInfo sets it, and the click handler and the VIP request read it.
 */
package com.fenrofen.becheery.ui.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.badgeview.BadgeImageView;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.BottomMenu;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.OrderStatusNumDTO;
import com.fenrofen.becheery.dto.ProfileIconDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.dto.VipDTO;
import com.fenrofen.becheery.dto.bannerdto.ProfileBannerDTO;
import com.fenrofen.becheery.enums.OrderType;
import com.fenrofen.becheery.event.AccountRefreshEvent;
import com.fenrofen.becheery.event.ProfileBannerRefreshEvent;
import com.fenrofen.becheery.event.ProfileIconsRefreshEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.ProfileIconAdapter;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;
import com.fenrofen.becheery.ui.base.BaseSimpleFragment;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.KefuUtil;
import com.fenrofen.becheery.utils.LocalDataUtil;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * <p>
 * Describe:个人中心fragment
 */
public class ProfileFragment extends BaseSimpleFragment {
    /**
     * Badges 0 to 3 sit on the four order entries; requestOrderStatusNum fills them by order
     * status, and all four are hidden when logged out or when the count request fails.
     */
    @BindView(R.id.badgeimg_order_status3)
    BadgeImageView badgeimgOrderCount3;
    @BindView(R.id.badgeimg_order_status2)
    BadgeImageView badgeimgOrderCount2;
    @BindView(R.id.badgeimg_order_status1)
    BadgeImageView badgeimgOrderCount1;
    @BindView(R.id.badgeimg_order_status0)
    BadgeImageView badgeimgOrderCount0;
    /**
     * Opens the server-address menu handled in onViewClicked; initDebugSetting hides it each time
     * the view is created.
     */
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rc_goods_list)
    RecyclerView rcGoodsList;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rc_grid)
    RecyclerView rcGrid;
    /**
     * Shown only when local banner data exists; its aspect ratio is fixed once in initView.
     */
    @BindView(R.id.banner_view)
    BGABanner bgaBanner;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    /**
     * Placeholder view that ImmersionBar sizes to the status-bar height, so the header content
     * starts below the status bar.
     */
    @BindView(R.id.profile_top_view)
    View profileTopView;

    /**
     * For members it shows the expiry; for everyone else it is INVISIBLE rather than GONE, so it
     * keeps its space in the layout.
     */
    @BindView(R.id.tv_super_vip_date)
    TextView tvSuperVipDate;
    @BindView(R.id.img_super_vip_grade)
    ImageView imgSuperVipGrade;
    @BindView(R.id.tv_open_vip)
    BLTextView tvOpenVip;
    /**
     * For members this text is filled only by showVipTotalSave after the VIP request; loadUserInfo
     * writes it only for non-members and the logged-out case.
     */
    @BindView(R.id.tv_vip_desc)
    TextView tvVipDesc;
    @BindView(R.id.cimg_head)
    CircleImageView cimgHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;

    /**
     * Created in onCreateView and released in onDestroyView; the bound views must not be touched
     * after unbinding.
     */
    Unbinder unbinder;

    /**
     * Last user read from UserInfoUtil by loadUserInfo. Null means no stored login, which sends
     * avatar or nickname taps to the login page and skips the VIP request.
     */
    private UserInfoDTO user;
    /**
     * Both adapters are created in initView, so initListener and initIconData must run after it.
     */
    private ProfileIconAdapter profileIconAdapter;
    private GoodsAdapter goodsAdapter;

    /**
     * 轮播图加载，使用glide
     *
     * @param banner
     * @param itemView
     * @param model
     * @param position
     */
    private void loadBannerImage(BGABanner banner, ImageView itemView, ProfileBannerDTO model, int position) {
        // Rounds all four corners by 10dp converted to pixels, with no margin. CenterCrop is
        // listed first so the image fills the view before the corners are cut.
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 10), 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), transformation);
        ImageUtil.getInstance().loadNormalImage(getContext(), model.getImg(), itemView, RequestOptions.bitmapTransform(multiTransformation));

    }

    @Override
    public void initImmersionBar() {
        // Light status-bar icons over the header background; the navigation bar is white with dark
        // icons.
        ImmersionBar.with(this)
                .addTag("profile_tab")
                .statusBarView(profileTopView)
                .statusBarDarkFont(false)//状态栏是否设置暗色
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation so the fields are ready by onViewCreated.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregistering in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so both calls must follow the view's lifecycle.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregister before unbinding, so no event handler runs against released views.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Tabs switched by show/hide do not get onResume, so coming back into view refreshes the
        // user info here.
        if (!hidden) {
            requestUserInfo();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Skipping the hidden case keeps a background tab from requesting user info when the
        // activity resumes.
        if (isAdded() && !isHidden()) {
            requestUserInfo();
        }
        super.onResume();
    }

    /**
     * 隐藏切换服务器地址的入口
     */
    private void initDebugSetting() {
        tvSetting.setVisibility(View.GONE);
    }

    /**
     * 加载宫格数据
     */
    private void initIconData() {
        // Both adapters are cleared before refilling, so a null or empty list leaves that section
        // empty rather than showing stale items.
        ProfileIconDTO profileDto = LocalDataUtil.getProfileDto(getContext());
        //宫格数据
        profileIconAdapter.removeAll();
        if (profileDto.getIcons() != null && !profileDto.getIcons().isEmpty()) {
            profileIconAdapter.setItem(profileDto.getIcons());
        }
        profileIconAdapter.notifyDataSetChanged();


        //商品数据
        goodsAdapter.removeAll();
        if (profileDto.getGoodsList() != null && !profileDto.getGoodsList().isEmpty()) {
            goodsAdapter.setItem(profileDto.getGoodsList());
        }
        goodsAdapter.notifyDataSetChanged();
    }


    /**
     * banner数据，从本地加载
     */
    private void initBannerData() {
        // Runs at startup and on every ProfileBannerRefreshEvent; each call resets the adapter,
        // data and click delegate.
        List<ProfileBannerDTO> banners = LocalDataUtil.getProfileBanner(getContext());
        if (!banners.isEmpty()) {
            bgaBanner.setVisibility(View.VISIBLE);
            // Auto-play only with two or more banners; a single banner stays still.
            bgaBanner.setAutoPlayAble(banners.size() > 1);
            bgaBanner.setAdapter((BGABanner.Adapter<ImageView, ProfileBannerDTO>) this::loadBannerImage);
            bgaBanner.setData(banners, null);
            bgaBanner.setDelegate(new BGABanner.Delegate() {
                @SingleClick
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                    // model is the banner item at the tapped position, and its app URL is passed
                    // to ActionUtil for navigation.
                    ProfileBannerDTO banner1 = (ProfileBannerDTO) model;
                    ActionUtil.go(getContext(), banner1.getAppUrl());
                }
            });
        } else {
            bgaBanner.setVisibility(View.GONE);
        }


    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Example: a 1080px-wide screen at density 3 gives 1080 - 72 = 1008, a height of
        // (int)(1008 * 0.25641...) = 258, and an aspect ratio of about 3.907.
        int bannerWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24);
        int bannerHeight = (int) (bannerWidth * 0.2564102564102564);
        bgaBanner.setAspectRatio(bannerWidth * 1f / bannerHeight);

        //宫格布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcGrid.setLayoutManager(linearLayoutManager);
        rcGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcGrid.addItemDecoration(new SpaceItemDecoration(getContext(), 4, 0));
        profileIconAdapter = new ProfileIconAdapter(getContext());
        rcGrid.setAdapter(profileIconAdapter);

        //商品列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rcGoodsList.addItemDecoration(new SpaceItemDecoration(getContext(), 2, 10));
        rcGoodsList.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(getContext());
        rcGoodsList.setAdapter(goodsAdapter);
    }


    /**
     * 初始化控件尺寸
     */
    private void initMeasure() {

        // The params are changed in place and then set back, so the layout picks up the new top
        // margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llTop.getLayoutParams();
        if (ImmersionBar.hasNotchScreen(this)) {
            //刘海屏
            imgBg.setBackgroundResource(R.drawable.bg_profile_notch);
            // Example: a 1080px-wide notch screen gives (int)(1080 * 231 / 375) = 665px of
            // background height, and the header drops 93dp.
            imgBg.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(getContext()) * 231 / 375d);
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 93);
        } else {
            imgBg.setBackgroundResource(R.drawable.bg_profile_normal);
            // Same width gives (int)(1080 * 207 / 375) = 596px on a screen without a notch, with a
            // 70dp top margin.
            imgBg.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(getContext()) * 207 / 375d);
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 70);
        }
        llTop.setLayoutParams(layoutParams);

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        profileIconAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProfileIconDTO.IconDTO>() {
            @Override
            public void onItemClick(View v, int position, ProfileIconDTO.IconDTO model) {
                // An item opens its skip URL if it needs no login or the user is logged in.
                // Otherwise the login page opens with from=profile/index, and greenChannel skips
                // ARouter interceptors.
                if (!model.isNeedLogin() || UserInfoUtil.isLogin()) {
                    ActionUtil.go(getContext(), model.getSkipUrl());
                } else {
                    ARouter.getInstance().build("/becheery/appLogin")
                            .withString("from", "profile/index")
                            .greenChannel().navigation();
                    return;
                }

            }

            @Override
            public void onItemLongClick(View v, int position, ProfileIconDTO.IconDTO model) {

            }
        });

        goodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
            @SingleClick
            @Override
            public void onItemClick(View v, int position, GoodsDTO model) {
                // Opens goods detail keyed by the goods id.
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", model.getGoodsId()).navigation(getContext());

            }

            @Override
            public void onItemLongClick(View v, int position, GoodsDTO model) {
            }
        });

        goodsAdapter.setOnCartListener(new GoodsAdapter.OnCartListener() {

            @SingleClick
            @Override
            public void onCart(ImageView ivCart, int position, GoodsDTO model) {
                //跳转商品详情
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", model.getGoodsId()).navigation(getContext());
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountRefreshEvent(AccountRefreshEvent event) {
        // Also posted by the server menu after clearing the login, so the header redraws as logged
        // out and refetches.
        requestUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileBannerRefreshEvent(ProfileBannerRefreshEvent event) {
        // Rebuilds the banner from local storage.
        initBannerData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileIconsRefreshEvent(ProfileIconsRefreshEvent event) {
        // Rebuilds the grid and goods list from local storage.
        initIconData();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapters that initListener, initBannerData and
        // initIconData use.
        initMeasure();
        initView();
        initListener();
        initBannerData();
        initIconData();
        initDebugSetting();
    }

    @OnClick({
            R.id.tv_all_order,
            R.id.tv_open_vip,
            R.id.ll_order0,
            R.id.ll_order1,
            R.id.ll_order2,
            R.id.ll_order3,
            R.id.cimg_head,
            R.id.tv_nick,
            R.id.ll_point,
            R.id.ll_balance,
            R.id.ll_coupon,
            R.id.ll_collect,
            R.id.tv_setting})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                if (getActivity() == null) {
                    return;
                }
                // Picking an entry makes it the base address and stores it under mHost. It then
                // clears the login and posts AccountRefreshEvent, so user info reloads against the
                // new address. The menu title shows the current one.
                String[] items = {"https://api8.mall.example/", "https://test1.mall.example/", "https://test2.mall.example/", "https://test3.mall.example/"};
                BottomMenu.show((AppCompatActivity) getActivity(), items, (text, index) -> {
                    Const.baseUrl = items[index];
                    PreUtils.put("mHost", Const.baseUrl);
                    //清除登陆信息
                    UserInfoUtil.clearLogin();
                    EventBus.getDefault().post(new AccountRefreshEvent());
                }).setTitle("当前：" + Const.baseUrl);

                break;
            case R.id.cimg_head:
            case R.id.tv_nick:
                // user comes from the last loadUserInfo, so a stored login counts even before the
                // network refresh returns.
                if (user == null) {
                    ARouter.getInstance().build("/becheery/appLogin")
                            .withString("from", "profile/index")
                            .greenChannel().navigation();
                    return;
                }
                ARouter.getInstance().build("/becheery/appSettings")
                        .navigation();
                break;
            case R.id.tv_open_vip:
                ARouter.getInstance().build("/becheery/appMember").navigation();
                break;
            case R.id.ll_service:
                if (!UserInfoUtil.isLogin()) {
                    ARouter.getInstance().build("/becheery/appLogin")
                            .withString("from", "profile/index")
                            .greenChannel().navigation();
                    return;
                }
                KefuUtil.contactService((AppCompatActivity) getActivity());
                break;
            case R.id.tv_all_order:
                // Order-list tab index: 0 for all orders, and 1 to 3 for the first three status
                // entries.
                ARouter.getInstance().build("/becheery/orderList")
                        .withInt("position", 0)
                        .navigation();
                break;

            case R.id.ll_order0:
                ARouter.getInstance().build("/becheery/orderList")
                        .withInt("position", 1)
                        .navigation();
                break;
            case R.id.ll_order1:
                ARouter.getInstance().build("/becheery/orderList")
                        .withInt("position", 2)
                        .navigation();
                break;
            case R.id.ll_order2:
                ARouter.getInstance().build("/becheery/orderList")
                        .withInt("position", 3)
                        .navigation();
                break;
            case R.id.ll_order3:
                // The fourth status entry opens the refund list instead of an order-list tab.
                ARouter.getInstance().build("/becheery/refundList")
                        .navigation();
                break;

            case R.id.ll_point:
                ARouter.getInstance().build("/becheery/pointList")
                        .navigation();
                break;
            case R.id.ll_balance:
                ARouter.getInstance().build("/becheery/balanceList")
                        .navigation();
                break;
            case R.id.ll_coupon:
                ARouter.getInstance().build("/becheery/couponList")
                        .navigation();
                break;
            case R.id.ll_collect:
                ARouter.getInstance().build("/becheery/collectList")
                        .navigation();
                break;


        }
    }


    /**
     * 查询订单状态列表，并设置未处理订单数
     */
    private void requestOrderStatusNum() {
        // The response is a list of status and count pairs; RxLife ties the subscription to this
        // fragment and delivers results on the main thread.
        RxHttp.getEncrypt("n2/marketOrder/orderNum")
                .asResponseList(OrderStatusNumDTO.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(t -> {
                    for (OrderStatusNumDTO statusNumDTO : t) {
                        // Status -1 fills badge 3 and unmatched statuses are ignored. A status
                        // missing from the response leaves its badge as last shown.
                        if (statusNumDTO.getOrderStatus() == OrderType.NON_PAY.value()) {
                            //待支付
                            badgeimgOrderCount0.showBadge(String.valueOf(statusNumDTO.getOrderNum()));
                        } else if (statusNumDTO.getOrderStatus() == OrderType.PAYED.value()) {
                            //待发货
                            badgeimgOrderCount1.showBadge(String.valueOf(statusNumDTO.getOrderNum()));

                        } else if (statusNumDTO.getOrderStatus() == OrderType.SENDED.value()) {
                            //待收货
                            badgeimgOrderCount2.showBadge(String.valueOf(statusNumDTO.getOrderNum()));
                        } else if (statusNumDTO.getOrderStatus() == -1) {
                            //退货/售后
                            badgeimgOrderCount3.showBadge(String.valueOf(statusNumDTO.getOrderNum()));
                        }
                    }
                }, (OnError) this::onOrderBadgesError);
    }

    /**
     * 查询用户信息
     */
    private void requestUserInfo() {
        // The stored user is drawn first so the header fills at once; the network result redraws
        // it again.
        loadUserInfo();
        RxHttp.postEncryptJson("n3/user/getUserInfo")
                .asResponse(UserInfoDTO.class)
                .to(com.rxjava.rxlife.RxLife.toMain(this))
                .subscribe(t -> {
                    // Saving must come before loadUserInfo, which reads back from UserInfoUtil.
                    // requestVipTotalSave then reads the user field that loadUserInfo has just
                    // set.
                    UserInfoUtil.saveUserInfo(t);
                    loadUserInfo();
                    // Order counts and the VIP total are requested only after a successful user
                    // fetch.
                    requestOrderStatusNum();
                    requestVipTotalSave();
                }, (OnError) this::onUserInfoError);
    }

    private void requestVipTotalSave() {
        // Only members (vipId above 0) have a saving total. Errors are swallowed, which leaves
        // tvVipDesc unchanged.
        if (user != null && user.getVipId() > 0) {
            //我的优惠
            RxHttp.postEncryptJson("n3/marketVip/selectVipInfo")
                    .asResponse(VipDTO.class)
                    .to(com.rxjava.rxlife.RxLife.toMain(this))
                    .subscribe(t -> showVipTotalSave(t), (OnError) errorInfo -> {
                    });
        }
    }

    private void showVipTotalSave(VipDTO data) {
        // The total is formatted and placed into the vip_save_fee string resource.
        tvVipDesc.setText(getContext().getString(R.string.vip_save_fee, NumberFormatUtils.formatNumber(data.getTotalSave())));
    }

    private void loadUserInfo() {
        // Always reads the stored user, so the field mirrors UserInfoUtil rather than any value
        // assigned before the call.
        user = UserInfoUtil.getUserInfo();
        if (user != null) {
            tvNick.setText(user.getNickname());
            ImageUtil.getInstance().loadNormalImage(getContext(), user.getAvatar(), cimgHead, R.drawable.ic_default_avatar);
            tvBalance.setText(NumberFormatUtils.formatNumber(user.getBalance()));
            tvPoint.setText(NumberFormatUtils.formatNumber(user.getCredit()));
            tvCouponCount.setText(String.valueOf(user.getCoupon()));
            tvCollectCount.setText(String.valueOf(user.getCollect()));

            // Members see the detail button, grade icon and expiry; their saving text comes later
            // from showVipTotalSave.
            if (user.getVipId() > 0) {//是super会员
                tvOpenVip.setText("查看详情");
                imgSuperVipGrade.setVisibility(View.VISIBLE);
                tvSuperVipDate.setVisibility(View.VISIBLE);
                tvSuperVipDate.setText(user.getEndTime() + "到期");
            } else {//普通会员
                tvVipDesc.setText("超级会员  开通享8大权益");
                tvOpenVip.setText("立即开通");
                imgSuperVipGrade.setVisibility(View.GONE);
                tvSuperVipDate.setVisibility(View.INVISIBLE);

            }
        } else {
            // Logged-out view: every counter is reset to 0, all four badges are hidden, and the
            // VIP area returns to the offer text.
            tvNick.setText("请先登录");
            cimgHead.setImageResource(R.drawable.ic_default_avatar);
            tvPoint.setText("0");
            tvBalance.setText("0");
            tvCouponCount.setText("0");
            tvCollectCount.setText("0");
            badgeimgOrderCount0.hideBadge();
            badgeimgOrderCount1.hideBadge();
            badgeimgOrderCount2.hideBadge();
            badgeimgOrderCount3.hideBadge();
            tvVipDesc.setText("超级会员  开通享8大权益");
            tvOpenVip.setText("立即开通");
            tvSuperVipDate.setVisibility(View.INVISIBLE);
            imgSuperVipGrade.setVisibility(View.GONE);
        }

    }

    public void onUserInfoError(ErrorInfo errorInfo) {
        // Only a 401 redraws the header; other errors keep the stored user on screen.
        if (errorInfo.getErrorCode() == 401) {
            //未登录，token已经失效
            user = null;
            loadUserInfo();
        }
    }


    public void onOrderBadgesError(ErrorInfo errorInfo) {
        // A failed count request hides all four badges rather than leaving earlier numbers in
        // place.
        badgeimgOrderCount0.hideBadge();
        badgeimgOrderCount1.hideBadge();
        badgeimgOrderCount2.hideBadge();
        badgeimgOrderCount3.hideBadge();
    }
}
