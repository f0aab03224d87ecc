/*
 * Shows the user's orders as four swipeable tabs, each an OrderFragment filtered by one OrderType
 * value, opening on the tab given by the routed position extra. onCreate binds the views, sets the
 * title bar, then builds the fragments and connects the ViewPager to the sliding tab strip. The
 * titles array and fragmentList must keep the same length and order, because tab i labels page i.
 */
package com.fenrofen.becheery.ui.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.enums.OrderType;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.ui.base.BaseIBarActivity;
import com.fenrofen.becheery.utils.EventUtil;
import com.fenrofen.becheery.utils.TitlebarUtil;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/becheery/orderList", extras = RouterExtras.EXTRA_LOGIN)
public class OrderListActivity extends BaseIBarActivity {

    /**
     * Starting tab index, 0 by default; ViewPager clamps values outside 0 to 3 to the nearest
     * page.
     */
    @Autowired(name= "position")
    int position;

    @BindView(R.id.sliding_tab)
    BcwSlidingTabLayout slidingTabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] titles = {"全部", "待付款", "待发货", "待收货"};

    /**
     * Filled once in initTab; the pager adapter reads it directly, so it must be populated before
     * setAdapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initTab() {
        // All, pending payment, pending shipment, pending receipt
        fragmentList.add(OrderFragment.newInstance(OrderType.ALL.value()));
        fragmentList.add(OrderFragment.newInstance(OrderType.NON_PAY.value()));
        fragmentList.add(OrderFragment.newInstance(OrderType.PAYED.value()));
        fragmentList.add(OrderFragment.newInstance(OrderType.SENDED.value()));
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // The page is selected before the tab strip is attached, so setCurrentTab can copy the
        // page that is already selected.
        viewPager.setCurrentItem(position);
        slidingTabLayout.setViewPager(viewPager, titles);
        slidingTabLayout.setCurrentTab(viewPager.getCurrentItem());
        // A limit equal to the page count keeps all four fragments alive, so switching tabs never
        // recreates them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void initTitle() {
        TitlebarUtil.setBack(this);
        TitlebarUtil.setTitle(this, R.string.my_orders);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must come before initTab, which uses viewPager and slidingTabLayout.
        ButterKnife.bind(this);

        initTitle();
        initTab();
    }

    @Override
    protected void onResume() {
        EventUtil.postViewTraceEvent(this, "bp0019");
        super.onResume();
    }

    /**
     * Inner class so it can read fragmentList; it hands out the same fragment instances each time
     * instead of creating new ones.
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
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }
    }
}
