/*
 * Shows a VIP guest page by sizing header images, attaching adapters to four RecyclerViews,
 * hooking scroll and item-click listeners, and then firing two merged network requests. Each item
 * those requests emit goes through bindData, which checks its runtime type and either fills the
 * two price cards or feeds the equity data to the adapters. The state frame shows loading while
 * the requests run and switches to content once the merged stream ends, whether or not a request
 * failed. Clicks on the price cards and the open button route to the open-VIP screen, and
 * rl_jisuanqi opens a VipGuestSavePop with the stored equity data.
 */
package com.fenrofen.becheery.ui.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.decoration.GridSpaceItemDecoration;
import com.miverio.tools.decoration.SpaceItemDecoration;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.EquityDTO;
import com.fenrofen.becheery.dto.PairDTO;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.BottomNewsListAdapter;
import com.fenrofen.becheery.ui.adapter.EquityCouponAdapter;
import com.fenrofen.becheery.ui.adapter.MonthlyCouponAdapter;
import com.fenrofen.becheery.ui.adapter.VipGridAdapter;
import com.fenrofen.becheery.ui.dialog.VipGuestSavePop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;
import com.fenrofen.becheery.net.ErrorInfo;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

public class VipGuestFragment extends SimpleImmersionFragment {

    @BindView(R.id.img_vip_black_top)
    ImageView imgVipBlackTop;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.state_frame_layout)
    StateFrameLayout stateFrameLayout;
    @BindView(R.id.rc_grid)
    RecyclerView rcGrid;
    @BindView(R.id.rc_vip_coupon)
    RecyclerView rcVipCoupon;
    @BindView(R.id.rc_own_coupon)
    RecyclerView rcOwnCoupon;
    @BindView(R.id.rc_bottom_news)
    RecyclerView rcBottomNews;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_half_card)
    TextView tvHalfCard;
    @BindView(R.id.tv_year_card)
    TextView tvYearCard;
    @BindView(R.id.tv_half_card_origin)
    TextView tvHalfCardOrigin;
    @BindView(R.id.tv_year_card_origin)
    TextView tvYearCardOrigin;
    @BindView(R.id.img_sale_discount1)
    ImageView imgSaleDiscount1;
    @BindView(R.id.img_sale_discount2)
    ImageView imgSaleDiscount2;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_zhuanshu_desc)
    TextView tvZhuanshuDesc;
    @BindView(R.id.tv_quanyi_desc)
    TextView tvQuanyiDesc;

    /**
     * All four adapters are created in initView, so initListener and bindData must not run before
     * it.
     */
    private VipGridAdapter vipGridAdapter;
    private EquityCouponAdapter equityCouponAdapter;
    private MonthlyCouponAdapter monthlyCouponAdapter;
    private BottomNewsListAdapter bottomNewsListAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; it is the only
     * path that clears the bound view fields.
     */
    Unbinder unbinder;
    /**
     * Holds the last EquityDTO received by bindData and stays null until that response arrives;
     * onViewClicked passes it to the popup as is.
     */
    private EquityDTO equityDTO;

    @Override
    public void initImmersionBar() {
        // The tag is used by ImmersionBar to tell this configuration apart, and topView takes the
        // status bar height so content starts below it.
        ImmersionBar.with(this).addTag("vip_guest").statusBarView(topView).statusBarDarkFont(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_guest, container, false);
        // Fills every @BindView field and the @OnClick handlers from the inflated view before it
        // is returned, so onViewCreated can use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: sizes are set first, adapters are created next, the listeners that
        // use vipGridAdapter come after that, and the request that fills the adapters runs last.
        initMeasure();
        initView();
        initListener();
        requestData();
    }

    private void updateTitleOnScroll(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The threshold is 30dp in pixels, for example 90px at density 3; at or past it the title
        // is fully opaque and the bottom bar shows, below it both are hidden.
        if (y >= com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 30)) {
            tvTitle.setAlpha(1);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setAlpha(0);
            llBottom.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        // stateFrameLayout is null after unbind, so a late call once the view is destroyed does
        // nothing.
        if (stateFrameLayout != null) {
            stateFrameLayout.switchToContentState();
        }
    }


    /**
     * Matches the doOnSubscribe consumer signature; the disposable itself is not used.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        stateFrameLayout.switchToLoadingState();
    }

    private void initListener() {
        // The cast picks the NestedScrollView listener overload, so updateTitleOnScroll runs on
        // every scroll change.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            updateTitleOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
        });
        vipGridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EquityDTO.VipEquityListDto>() {
            @Override
            public void onItemClick(View item, int position, EquityDTO.VipEquityListDto data) {
                // Builds the web path from the clicked item's id with vipId fixed at 0; for
                // example, id 12 gives mall/vipRights?id=12&vipId=0.
                ActionUtil.goWeb(String.format("mall/vipRights?id=%1$d&vipId=%2$d", data.getId(), 0));
            }

            @Override
            public void onItemLongClick(View item, int position, EquityDTO.VipEquityListDto data) {

            }
        });
    }


    private void initMeasure() {
        // The top image covers the status bar plus a 45dp bar.
        imgTop.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this) + com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 45);
        // The background keeps a 290:351 aspect over the screen width minus 24dp; for example, at
        // 1080px wide and density 3 this is (1080 - 72) * 290 / 351 = 832.8, truncated to 832px.
        imgBg.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(getContext()) - com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 24)) * 290.0 / 351.0);
    }

    private void initView() {
        GridLayoutManager layoutManager1 = new GridLayoutManager(getContext(), 4);
        rcGrid.setLayoutManager(layoutManager1);
        // Spaces a 4-column grid; the column count must match the GridLayoutManager's 4.
        rcGrid.addItemDecoration(new GridSpaceItemDecoration(getContext(), 4, 7));
        vipGridAdapter = new VipGridAdapter(getContext());
        rcGrid.setAdapter(vipGridAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rcVipCoupon.setLayoutManager(layoutManager);
        rcVipCoupon.addItemDecoration(new com.miverio.tools.decoration.SpaceItemDecoration(com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 5)));
        equityCouponAdapter = new EquityCouponAdapter(getContext());
        rcVipCoupon.setAdapter(equityCouponAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
        rcOwnCoupon.setLayoutManager(layoutManager2);
        // The second constructor argument is 0 here; its meaning lies inside MonthlyCouponAdapter.
        monthlyCouponAdapter = new MonthlyCouponAdapter(getContext(), 0);
        rcOwnCoupon.setAdapter(monthlyCouponAdapter);


        // Turned off so this list scrolls with the outer NestedScrollView rather than on its own.
        rcBottomNews.setNestedScrollingEnabled(false);
        rcBottomNews.setLayoutManager(new LinearLayoutManager(getContext()));
        rcBottomNews.addItemDecoration(new SpaceItemDecoration(com.miverio.tools.utils.DensityUtils.dp2px(getContext(), 10)));
        bottomNewsListAdapter = new BottomNewsListAdapter(getContext());
        rcBottomNews.setAdapter(bottomNewsListAdapter);
    }

    @Override
    public void onDestroyView() {
        // Nulls every bound view field and removes the click listeners; a second call throws
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroyView();
    }

    private void showContentOnUiThread() throws Throwable {
        // doFinally may run off the main thread, so the switch is posted to the UI thread, and it
        // is skipped once the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showContent());
        }
    }


    private void bindData(Object content) throws Throwable {
        // A package response arrives as a List and an equity response as an EquityDTO; any other
        // item is ignored.
        if (content instanceof List) {
            List list = (List) content;
            if (list.isEmpty() || !(list.get(0) instanceof PairDTO)) {
                return;
            }
            // Index 0 fills the first price card and index 1 the second; with only one element
            // nothing is shown.
            if (list.size() >= 2) {
                PairDTO halfCard = (PairDTO) list.get(0);
                // The sale price is used only when it is positive and below the market price; for
                // example, act 99 and market 128 show name¥99, with 128 struck in the origin label
                // and the discount badge visible, while act 0 shows the market price and hides
                // both.
                if (halfCard.getActPrice() > 0 && halfCard.getActPrice() < halfCard.getMarketPrice()) {
                    tvHalfCard.setText(halfCard.getName() + "¥" + NumberFormatUtils.formatNumber(halfCard.getActPrice()));
                    tvHalfCardOrigin.setVisibility(View.VISIBLE);
                    tvHalfCardOrigin.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(halfCard.getMarketPrice())));
                    imgSaleDiscount1.setVisibility(View.VISIBLE);
                } else {
                    tvHalfCard.setText(halfCard.getName() + "¥" + NumberFormatUtils.formatNumber(halfCard.getMarketPrice()));
                    tvHalfCardOrigin.setVisibility(View.GONE);
                    imgSaleDiscount1.setVisibility(View.GONE);
                }
                PairDTO yearCard = (PairDTO) list.get(1);
                if (yearCard.getActPrice() > 0 && yearCard.getActPrice() < yearCard.getMarketPrice()) {
                    tvYearCard.setText(yearCard.getName() + "¥" + NumberFormatUtils.formatNumber(yearCard.getActPrice()));
                    tvYearCardOrigin.setVisibility(View.VISIBLE);
                    tvYearCardOrigin.setText(getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(yearCard.getMarketPrice())));
                    imgSaleDiscount2.setVisibility(View.VISIBLE);
                } else {
                    tvYearCard.setText(yearCard.getName() + "¥" + NumberFormatUtils.formatNumber(yearCard.getMarketPrice()));
                    tvYearCardOrigin.setVisibility(View.GONE);
                    imgSaleDiscount2.setVisibility(View.GONE);
                }

            }
        } else if (content instanceof EquityDTO) {
            equityDTO = (EquityDTO) content;
            // The size checks avoid an index error; an empty equity list leaves both descriptions
            // blank.
            tvQuanyiDesc.setText(equityDTO.getVipEquityList().size() >= 1 ? equityDTO.getVipEquityList().get(0).getIntroduction() : "");
            tvZhuanshuDesc.setText(equityDTO.getVipEquityList().size() >= 2 ? equityDTO.getVipEquityList().get(1).getIntroduction() : "");
            // getContext() is used without a null check, so this assumes the fragment is still
            // attached when data arrives.
            tvSaveMoney.setText(getContext().getString(R.string.total_save, NumberFormatUtils.formatNumber(equityDTO.getTotalValue())));
            // The same equity list drives the grid, whose item clicks open the rights page for
            // that entry.
            vipGridAdapter.setItem(equityDTO.getVipEquityList());
            vipGridAdapter.notifyDataSetChanged();
            equityCouponAdapter.setItem(equityDTO.getMarketCouponInfoList());
            equityCouponAdapter.notifyDataSetChanged();
            monthlyCouponAdapter.setItem(equityDTO.getVipCouponInfoListFour());
            monthlyCouponAdapter.notifyDataSetChanged();
            bottomNewsListAdapter.setItem(equityDTO.getVipEquityListStart());
            bottomNewsListAdapter.notifyDataSetChanged();
        }
    }


    private void requestData() {
        // Both requests run at the same time; onErrorResumeWith(Observable.empty()) turns a
        // failure into an empty completion, so the other response still binds and the merge still
        // completes.
        Observable.merge(RxHttp.postEncryptJson("n3/marketVip/selectVipPackage")
                        .asResponseList(PairDTO.class)
                        .onErrorResumeWith(Observable.empty()),
                RxHttp.postEncryptJson("n3/marketVip/selectVipEquity")
                        .asResponse(EquityDTO.class).onErrorResumeWith(Observable.empty()))
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doFinally(() -> showContentOnUiThread())
                .to(RxLife.toMain(this))
                .subscribe(content -> bindData(content),
                        // errors are ignored
                        (OnError) errorInfo -> {
                        }, () -> {
                });
    }


    @OnClick({R.id.img_left, R.id.tv_half_card, R.id.tv_year_card, R.id.rl_jisuanqi, R.id.img_open_vip})
    @SingleClick()
    public void onViewClicked(View view) {
        // @SingleClick wraps this handler so that repeated clicks fire it once.
        switch (view.getId()) {
            case R.id.img_left:
                if (getActivity() == null) return;
                getActivity().onBackPressed();
                break;
            case R.id.tv_half_card:
                // position 0 and 1 match the card order bindData fills from list indexes 0 and 1;
                // img_open_vip sends no position.
                ARouter.getInstance().build("/becheery/openVip").withInt("position", 0).navigation();
                break;
            case R.id.tv_year_card:
                ARouter.getInstance().build("/becheery/openVip").withInt("position", 1).navigation();
                break;
            case R.id.img_open_vip:
                ARouter.getInstance().build("/becheery/openVip").navigation();
                break;
            case R.id.rl_jisuanqi:
                // Assumes the host context is an AppCompatActivity; equityDTO may still be null if
                // the equity request has not returned or failed.
                new VipGuestSavePop(((AppCompatActivity) getContext()), equityDTO).show();
                break;
        }
    }

    /**
     * Each merged request already resumes empty on error, so errors are ignored.
     */
    static void onMergedRequestError(ErrorInfo errorInfo) {
    }
}
