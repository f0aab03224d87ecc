/*
 * Fetches the shipping records of one order and shows each parcel as its own page in a ViewPager
 * with a tab strip. onCreate binds the views, sets the title, wires the go-home button of the
 * empty state, then starts the request. RxLife delivers the response on the main thread and ties
 * the subscription to this activity's lifecycle. An empty list shows the empty state, a failure
 * shows a toast, and a single parcel hides the tab strip.
 */
package com.fenrofen.becheery.ui.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.LogisticsDTO;
import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseFragmentPagerAdapter;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;
import com.fenrofen.becheery.widget.StateLayout;

import common.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

@Route(path = "/becheery/logistic", extras = RouterExtras.EXTRA_LOGIN)
public class OrderLogisticsActivity extends BaseIBarActivity {
    /**
     * Filled from the route's "id" extra and sent as the orderId parameter of the request.
     */
    @Autowired(name = "id")
    int orderId;

    @BindView(R.id.sliding_tab)
    BcwSlidingTabLayout slidingTab;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Its signature matches a click listener so initListener can pass it as a method reference;
     * the view argument is ignored.
     */
    private void goHome(View v) {
        ActionUtil.go(this, "home/index");
    }

    /**
     * Builds one OrderLogisticsFragment per record and titles each tab with a fixed prefix plus a
     * 1-based index, so three records give tabs numbered 1, 2 and 3.
     */
    private void showLogistics(List<LogisticsDTO> logisticsList) throws Throwable {
        if (!logisticsList.isEmpty()) {
            stateLayout.showContent();
            ArrayList<Fragment> fragments = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < logisticsList.size(); i++) {
                LogisticsDTO logistics = logisticsList.get(i);
                OrderLogisticsFragment fragment = OrderLogisticsFragment.newInstance(logistics);
                fragments.add(fragment);
                titleList.add("包裹" + (i + 1));
            }
            // The tab strip takes a String array, hence the copy from the list.
            String[] titles = new String[titleList.size()];
            titleList.toArray(titles);
            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);
            slidingTab.setViewPager(viewPager, titles);
            // Keeps every parcel page alive, so switching tabs does not rebuild them.
            viewPager.setOffscreenPageLimit(fragments.size());

            // Tab layout depends on the count: 2 to 5 tabs share the width equally, 6 or more get
            // padding 12 and keep their own widths, and one parcel hides the strip.
            if (logisticsList.size() > 1) {
                slidingTab.setVisibility(View.VISIBLE);
                slidingTab.setIndicatorWidthEqualTitle(true);
                if (logisticsList.size() > 5) {
                    slidingTab.setTabPadding(12);
                    slidingTab.setTabSpaceEqual(false);
                } else {
                    slidingTab.setTabSpaceEqual(true);
                }
            } else {
                slidingTab.setVisibility(View.GONE);
            }
        } else {
            stateLayout.showEmpty();
        }
    }

    /**
     * Static so it can be cast to OnError as a method reference; it only shows the error text as a
     * toast and leaves the state layout as it was.
     */
    private static void showError(ErrorInfo errorInfo) throws Exception {
        ToastUtils.show(errorInfo.getErrorMsg());
    }

    private void initListener() {
        // The go-home button belongs to the state layout's views, so its listener is set through
        // the state layout instead of being bound.
        stateLayout.setViewOnClickListener(R.id.tv_go_home, this::goHome);
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "物流信息");
    }

    private void requestData() {
        // Sends orderId to the express detail path and parses the response into a list of
        // LogisticsDTO, which showLogistics receives.
        RxHttp.getEncrypt("n2/marketOrder/expressDetail")
                .add("orderId", orderId)
                .asResponseList(LogisticsDTO.class)
                .to(RxLife.toMain(this))
                .subscribe(this::showLogistics,
                        (OnError) OrderLogisticsActivity::showError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        // Views must be bound before initListener and requestData, since both use stateLayout and
        // the response fills viewPager and slidingTab.
        ButterKnife.bind(this);

        initTitle();
        initListener();
        requestData();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0025");
        super.onResume();
    }
}
