/*
 * Builds a two-tab coupon history screen. onCreate sets the layout, binds the views, sets the
 * title bar, and then fills a ViewPager with two CouponsFragment pages that a sliding tab strip
 * mirrors. The inner adapter reads the activity's fragment list, so that list is the single source
 * for the page count and page contents. A view-trace event is posted on every resume.
 */
package com.fenrofen.becheery.ui.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/becheery/historyCouponList", extras = RouterExtras.EXTRA_LOGIN)
public class HistoryCouponListActivity extends BaseIBarActivity {

    @BindView(R.id.sliding_tab)
    BcwSlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles line up by index with the fragments added in initTab: the first title labels the
     * fragment created with argument 1, the second the one with argument 2.
     */
    private String[] titles = new String[]{"已使用", "已失效"};
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Fragments must be in the list before the adapter is set, because the adapter's getCount
     * reads the list size at that point.
     */
    private void initTab() {
        fragmentList.add(CouponsFragment.newInstance(1));
        fragmentList.add(CouponsFragment.newInstance(2));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        slidingTabLayout.setViewPager(viewPager, titles);
        // Syncs the tab strip's highlight with the pager's current page, which is 0 on a fresh
        // adapter.
        slidingTabLayout.setCurrentTab(viewPager.getCurrentItem());
        // With two fragments the limit is 2, so both pages stay alive while the user switches tabs
        // instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, "历史优惠券");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_coupon_list);
        // Binding must come before initTab, which dereferences slidingTabLayout and viewPager;
        // without it both fields would still be null.
        ButterKnife.bind(this);
        initTitle();
        initTab();
    }

    @Override
    protected  void onResume(){
        EventUtil.postViewTraceEvent(this,"bp0017");
        super.onResume();
    }

    /**
     * Non-static inner class so it can read the enclosing activity's fragmentList directly.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }

}
