/*
 * Shows the user's available and frozen points, an optional banner and three tabbed PointFragment
 * lists. onCreate inflates and binds the layout, then sets the title and builds the pager. It then
 * fires two requests, whose results arrive one by one in onDataLoaded and are told apart by
 * runtime type. Each request turns its own failure into an empty stream, so one failing still lets
 * the other fill its part of the screen. The route path is registered with the login extra.
 */
package com.fenrofen.becheery.ui.point;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.MarkDTO;
import com.fenrofen.becheery.dto.bannerdto.BannerDTO;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.base.BaseFragmentPagerAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.ui.dialog.PointRulePop;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;
import com.fenrofen.becheery.net.ErrorInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/pointList", extras = RouterExtras.EXTRA_LOGIN)
public class PointListActivity extends BaseIBarActivity {

    @BindView(R.id.tv_avail_point)
    TextView tvAvailPoint;
    @BindView(R.id.tv_invalid_point)
    TextView tvInvalidPoint;
    @BindView(R.id.banner_view)
    BGABanner bgaBanner;
    @BindView(R.id.sliding_tab)
    BcwSlidingTabLayout slidingTab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab labels matched by index to the fragments created in initView; both must keep the same
     * count and order.
     */
    private String[] titles = new String[]{"全部", "收入", "支出"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_list);
        // Binding must come before the init calls, which all use bound views.
        ButterKnife.bind(this);
        initTitle();
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        // Posts a view-trace event with this screen's code every time it resumes.
        EventUtil.postViewTraceEvent(this, "bp0021");
        super.onResume();
    }

    /**
     * Loads the banner's image URL into the item view supplied by the banner.
     */
    private void loadBannerImage(BGABanner bgaBanner, ImageView itemView, BannerDTO model, int position) {
        ImageUtil.getInstance().loadNormalImage(this, model.getImg(), itemView);
    }

    // Receives either the point summary or the banner list from the merged requests
    private void onDataLoaded(Object o) {
        if (o instanceof MarkDTO) {
            MarkDTO markDTO = (MarkDTO) o;
            tvAvailPoint.setText(String.valueOf(markDTO.getAvailablePoint()));
            tvInvalidPoint.setText(String.valueOf(markDTO.getFrozenPoint()));
        } else if (o instanceof List) {
            List list = (List) o;
            if (!list.isEmpty()) {
                if (list.get(0) instanceof BannerDTO) {
                    List<BannerDTO> info = (List<BannerDTO>) o;
                    if (info != null && !info.isEmpty()) {
                        bgaBanner.setVisibility(View.VISIBLE);
                        // Auto-play only when more than one banner is present.
                        bgaBanner.setAutoPlayAble(info.size() > 1);
                        bgaBanner.setAdapter((BGABanner.Adapter<ImageView, BannerDTO>) (banner, itemView, model, position) -> loadBannerImage(banner, itemView, model, position));
                        bgaBanner.setData(info, null);
                    } else {
                        bgaBanner.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void initListener() {
        bgaBanner.setDelegate(new BGABanner.Delegate() {
            @SingleClick
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The model is the BannerDTO passed to setData, so the cast matches the data
                // source.
                BannerDTO bannerInfo = (BannerDTO) model;
                ActionUtil.go(PointListActivity.this, bannerInfo.getAppUrl());
            }
        });
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "我的小鱼干");
    }

    private void initView() {
        List<Fragment> fragmentList = new ArrayList<>();
        // Types -1, 0 and 1 give an unfiltered tab and two filtered tabs, in the order of titles.
        fragmentList.add(PointFragment.newInstance(-1));
        fragmentList.add(PointFragment.newInstance(0));
        fragmentList.add(PointFragment.newInstance(1));
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // A limit equal to the page count keeps every tab's fragment attached, so switching tabs
        // doesn't recreate them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        slidingTab.setViewPager(viewPager, titles);
        requestData();
    }

    private void requestData() {
        // merge emits whichever response arrives first. onErrorResumeWith(empty) ends a failing
        // source quietly instead of terminating the merged stream.
        Observable.merge(
                RxHttp.postEncryptJson("n3/marketUserPoint/info")
                        .asResponse(MarkDTO.class).onErrorResumeWith(Observable.empty()),
                RxHttp.postEncryptJson("n6/banner/showBanner")
                        .add("type", 1)
                        .add("position", 13)
                        .asResponseList(BannerDTO.class).onErrorResumeWith(Observable.empty())
        ).to(RxLife.toMain(this))
                .subscribe(this::onDataLoaded, (OnError) error -> {},
                        () -> {});
    }

    @SingleClick
    @OnClick(R.id.tv_avail_point)
    void onAvailPointLabelClicked(View view) {
        // Tapping the available-points figure opens the point rules popup.
        new PointRulePop(this).show();
    }

    /**
     * Each merged request already resumes empty on error, so nothing is left to show.
     */
    static void onPointError(ErrorInfo error) {
    }
}
