/*
 * Shows the member page for a user who has a vip id. It lays out a header, two horizontal coupon
 * lists, a banner and a goods list, then fills them from two merged encrypted POST requests.
 * onViewCreated runs measuring, adapter setup, listener wiring, local user data and then the
 * request, in that order. The goods response fills the goods adapter. The vip info response is
 * stored in vipDTO, which also drives the banner, the coupon sections, the totals and the savings
 * pop. Cart buttons open a SKU pop after a login check, and its confirm callback posts the
 * add-to-cart request.
 */
package com.fenrofen.becheery.ui.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.dto.VipDTO;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.MonthlyCouponAdapter;
import com.fenrofen.becheery.ui.adapter.VipCouponAdapter;
import com.fenrofen.becheery.ui.adapter.goods.VipGoodsAdapter;
import com.fenrofen.becheery.ui.dialog.SkuPop;
import com.fenrofen.becheery.ui.dialog.VipOpenedSavePop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import common.widget.toast.ToastUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class VipOpenedFragment extends SimpleImmersionFragment {

    @BindView(R.id.img_vip_black_top)
    ImageView imgVipBlackTop;
    @BindView(R.id.cimg_head)
    CircleImageView cimgHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_super_vip_date)
    TextView tvSuperVipDate;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.tv_total_save_money)
    TextView tvTotalSaveMoney;
    @BindView(R.id.tv_avail_coupon)
    TextView tvAvailCoupon;
    @BindView(R.id.tv_laba_content)
    TextView tvLabaContent;
    @BindView(R.id.bga_banner)
    BGABanner bgaBanner;
    @BindView(R.id.rc_vip_coupon)
    RecyclerView rcVipCoupon;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.ll_vip_coupon)
    LinearLayout llVipCoupon;
    @BindView(R.id.rc_own_coupon)
    RecyclerView rcOwnCoupon;
    @BindView(R.id.ll_own_coupon)
    LinearLayout llOwnCoupon;
    @BindView(R.id.rc_vip_goods)
    RecyclerView rcVipGoods;
    @BindView(R.id.ll_vip_goods)
    LinearLayout llVipGoods;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    /**
     * Created in initView; they must exist before initListener and the request callback use them.
     */
    private MonthlyCouponAdapter monthlyCouponAdapter;
    private VipCouponAdapter vipCouponAdapter;
    /**
     * Read once in initData; the rights link needs its vip id and does nothing while it is null.
     */
    private UserInfoDTO user;

    /**
     * Stays null until the vip info request succeeds, so the savings pop cannot open before then.
     */
    private VipDTO vipDTO;

    /**
     * Needed because the request can finish after onDestroyView, and ButterKnife's unbind sets
     * bound views back to null.
     */
    private void showContentState() {
        if (null != stateFrameLayout) {
            stateFrameLayout.switchToContentState();
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .addTag("vip_opened")
                .statusBarView(topView)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @OnClick({R.id.ll_total_save_money, R.id.tv_right, R.id.tv_see_more, R.id.img_left})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                if (null == getActivity()) {
                    return;
                }
                getActivity().onBackPressed();
                break;
            case R.id.ll_total_save_money:
                // The savings pop needs the loaded vip info, so taps before the response arrives
                // are ignored.
                if (null == vipDTO) {
                    return;
                }
                // Assumes the hosting context is an AppCompatActivity, which the cast requires.
                new VipOpenedSavePop((AppCompatActivity) getContext(), vipDTO).show();
                break;
            case R.id.tv_right:
                if (null == user) {
                    return;
                }
                // Builds the web path from the user's vip id, for example vipId=3 gives
                // mall/vipRights?vipId=3.
                ActionUtil.goWeb("mall/vipRights?vipId=" + user.getVipId());
                break;
            case R.id.tv_see_more:
                ActionUtil.go(getContext(), "category/index");
                break;
        }
    }

    private VipGoodsAdapter vipGoodsAdapter;

    /**
     * The position from the adapter is not used; only the goods id goes on.
     */
    private void onCartClick(int position, GoodsDTO dto) {
        add2Cart(dto.getGoodsId());
    }

    private void add2Cart(int goodsId) {
        // A logged-out user is sent to login, tagged with where they came from, and no SKU pop
        // opens.
        if (!UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "appMember").greenChannel().navigation();
            return;
        }
        SkuPop skuPop = new SkuPop((AppCompatActivity) getActivity(), goodsId);
        skuPop.show();
        skuPop.setCallBack(new SkuPop.CallBack() {
            @Override
            public void buy(int goodsNum, int popGoodsId, int skuId, int goodsType) {

            }

            @Override
            public void confirm(int goodsNum, int popGoodsId, int skuId, int goodsType) {
                // Uses the goodsId passed to add2Cart, not popGoodsId, and takes quantity, sku and
                // type from the pop. RxLife.toMain binds the call to this fragment's lifecycle and
                // delivers results on the main thread. On success a CartChangeEvent is posted so
                // other screens can refresh the cart count.
                RxHttp.postEncryptJson("n2/marketCart/addCart")
                        .add("goodsId", goodsId)
                        .add("goodsNum", goodsNum)
                        .add("skuId", skuId)
                        .add("goodsType", goodsType)
                        .asResponse(Object.class)
                        .to(RxLife.toMain(VipOpenedFragment.this))
                        .subscribe(o -> {
                            EventBus.getDefault().post(new CartChangeEvent());
                            ToastUtils.show("加购成功");
                        }, new OnError() {
                            @Override
                            public void onError(ErrorInfo error) throws Exception {
                                ToastUtils.show(error.getErrorMsg());
                            }
                        });
            }

            @Override
            public void cart(int goodsNum, int popGoodsId, int skuId, int goodsType) {

            }

            @Override
            public void disappear(int goodsNum, int popGoodsId, int skuId, int goodsType) {

            }
        });
    }

    private void initData() {
        // Reads the stored user without a network call; a null user leaves the nick, avatar and
        // date views unchanged.
        user = UserInfoUtil.getUserInfo();
        if (null != user) {
            tvNick.setText(user.getNickname());
            ImageUtil.getInstance().loadNormalImage(getContext(), user.getAvatar(), cimgHead, R.drawable.ic_default_avatar);
            tvSuperVipDate.setText(user.getEndTime() + "到期");
        }
    }

    private void initListener() {
        vipCouponAdapter.setOnCouponClickListener(couponId -> {
            ARouter.getInstance().build("/becheery/goodsList2Coupon")
                    .withInt("couponId", couponId)
                    .navigation();
        });
        // Cart taps go through onCartClick and add2Cart, while item taps open goods detail by id.
        vipGoodsAdapter.setOnCartListener((position, dto) -> onCartClick(position, dto));
        vipGoodsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<GoodsDTO>() {
            @Override
            public void onItemClick(View v, int position, GoodsDTO item) {
                ARouter.getInstance().build("/becheery/goodsDetail").withInt("goodsId", item.getGoodsId()).navigation();
            }

            @Override
            public void onItemLongClick(View v, int position, GoodsDTO item) {

            }
        });
    }

    private void initMeasure() {
        // Makes the top image as tall as the status bar plus a 45dp toolbar, so it reaches under
        // the immersive status bar.
        imgTop.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this) + DensityUtils.dp2px(getContext(), 45);
        // Keeps the background at a 351:196 ratio across the screen width less 24dp. For example,
        // a 1080px screen at density 3 gives 1080 - 72 = 1008px wide and (int)(1008 * 196 / 351) =
        // 562px high.
        imgBg.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24)) * 196d / 351);

        int width = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 24);
        // With the same 1008px width, height is (int)(1008 * 0.17094...) = 172, and the banner
        // gets an aspect ratio of 1008 / 172 ≈ 5.86.
        int height = (int) (width * 0.17094017094017094);
        bgaBanner.setAspectRatio((float) width / height);
    }

    /**
     * A failed add to the cart only shows the message.
     */
    static void showErrorToast(ErrorInfo error) {
        ToastUtils.show(error.getErrorMsg());
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcVipCoupon.setLayoutManager(layoutManager);
        // Horizontal list with 5dp item spacing; the own-coupon list below has no spacing
        // decoration.
        rcVipCoupon.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5)));
        vipCouponAdapter = new VipCouponAdapter(getContext());
        rcVipCoupon.setAdapter(vipCouponAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        rcOwnCoupon.setLayoutManager(layoutManager2);
        monthlyCouponAdapter = new MonthlyCouponAdapter(getContext(), 1);
        rcOwnCoupon.setAdapter(monthlyCouponAdapter);

        // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page and
        // the goods list lays out in full.
        rcVipGoods.setNestedScrollingEnabled(false);
        rcVipGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        rcVipGoods.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 20)));
        vipGoodsAdapter = new VipGoodsAdapter(getContext());
        rcVipGoods.setAdapter(vipGoodsAdapter);
    }

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_opened, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass call, so later callbacks find null views and must check
        // for them.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMeasure();
        initView();
        initListener();
        initData();
        requestData();
    }

    /**
     * Only the image URL and the target view are used; the banner and position arguments are
     * ignored.
     */
    private void loadBannerImage(BGABanner banner, ImageView itemView, VipDTO.BannerDto bannerDTO, int position) {
        ImageUtil.getInstance().loadNormalImage(getContext(), bannerDTO.getImg(), itemView);
    }

    private void requestData() {
        // Each request swaps its error for an empty stream, so one failing request neither cancels
        // the other nor reaches the error callback. The merged stream just emits fewer items.
        Observable<Object> response = Observable.merge(
                RxHttp.postEncryptJson("n3/marketVip/selectVipGoods").asResponseList(GoodsDTO.class).onErrorResumeWith(Observable.empty()),
                RxHttp.postEncryptJson("n3/marketVip/selectVipInfo").asResponse(VipDTO.class).onErrorResumeWith(Observable.empty())
        );
        // Loading state is shown on subscribe. doFinally runs on completion, error or dispose, and
        // it sits upstream of RxLife.toMain, so it may not run on the main thread.
        response.doOnSubscribe(disposable -> stateFrameLayout.switchToLoadingState())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {
                        // A detached fragment has no activity; the state switch is skipped rather
                        // than risking a null dereference.
                        if (null == getActivity()) {
                            return;
                        }
                        // Moves the view change onto the main thread, since this callback may run
                        // on another thread.
                        getActivity().runOnUiThread(() -> {
                            showContentState();
                        });
                    }
                }).to(RxLife.toMain(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Throwable {
                        // Items arrive in any order and are told apart by type. A list counts as
                        // goods only if it is non-empty and its first element is a GoodsDTO, so an
                        // empty goods list leaves the adapter as it was.
                        if (object instanceof List) {
                            List<GoodsDTO> list = (List) object;
                            if (!list.isEmpty() && list.get(0) instanceof GoodsDTO) {
                                vipGoodsAdapter.setItem(list);
                                vipGoodsAdapter.notifyDataSetChanged();
                            }

                        }
                        if (object instanceof VipDTO) {
                            vipDTO = (VipDTO) object;
                            // Passes the adapter whether any monthly coupon is still unused, and
                            // the adapter refreshes itself.
                            vipGoodsAdapter.setHasMonthlyCouponAndRefresh(vipDTO.hasUnusedMonthlyCoupon());
                            // Appends -01 to the locked month value as the day; an empty value
                            // clears the line.
                            if (!TextUtils.isEmpty(vipDTO.getNextMonthLocked())) {
                                tvLabaContent.setText("：" + vipDTO.getNextMonthLocked() + "-01再获得1张无门槛券");
                            } else {
                                tvLabaContent.setText("");
                            }
                            tvTotalSaveMoney.setText(NumberFormatUtils.formatNumber(vipDTO.getTotalSave()));
                            tvAvailCoupon.setText(String.valueOf(vipDTO.getUsable()));
                            //banner
                            if (null != vipDTO.getBanner() && !vipDTO.getBanner().isEmpty()) {
                                bgaBanner.setVisibility(View.VISIBLE);
                                bgaBanner.setAutoPlayAble(vipDTO.getBanner().size() > 1);
                                bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, VipDTO.BannerDto>() {
                                    @Override
                                    public void fillBannerItem(BGABanner banner, ImageView itemView, VipDTO.BannerDto bannerDTO, int position) {
                                        loadBannerImage(banner, itemView, bannerDTO, position);
                                    }
                                });
                                bgaBanner.setData(vipDTO.getBanner(), null);
                                bgaBanner.setDelegate(new BGABanner.Delegate() {
                                    @SingleClick
                                    @Override
                                    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                                        // Assumes each banner model is a BannerDto, since the list
                                        // given to setData holds only those, and opens its app
                                        // url.
                                        VipDTO.BannerDto banner1 = (VipDTO.BannerDto) model;
                                        ActionUtil.go(getContext(), banner1.getAppUrl());
                                    }
                                });
                            } else {
                                bgaBanner.setVisibility(View.GONE);
                            }
                            //优惠券
                            if (null != vipDTO.getMarketVipCouponDtoList() && !vipDTO.getMarketVipCouponDtoList().isEmpty()) {
                                llVipCoupon.setVisibility(View.VISIBLE);
                                vipCouponAdapter.setItem(vipDTO.getMarketVipCouponDtoList());
                                vipCouponAdapter.notifyDataSetChanged();
                            } else {
                                llVipCoupon.setVisibility(View.GONE);
                            }
                            //拥有的月券
                            if (null != vipDTO.getMarketVipMonthCouponDtoList() && !vipDTO.getMarketVipMonthCouponDtoList().isEmpty()) {
                                llOwnCoupon.setVisibility(View.VISIBLE);
                                monthlyCouponAdapter.setItem(vipDTO.getMarketVipMonthCouponDtoList());
                                monthlyCouponAdapter.notifyDataSetChanged();
                            } else {
                                llOwnCoupon.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new OnError() {
                    @Override
                    public void onError(ErrorInfo error) throws Exception {
                        // failed requests are already replaced by empty streams
                    }
                }, new Action() {
                    @Override
                    public void run() throws Throwable {
                    }
                });
    }

    /**
     * Each merged request already resumes empty on error, so errors are ignored.
     */
    static void onMergedRequestError(ErrorInfo error) {
    }
}
