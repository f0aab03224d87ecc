/*
 * Assigns HistoryCouponListActivity's two bound view fields by looking them up in a root view, and
 * clears them again in unbind.
 */
package com.fenrofen.becheery.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;

public class HistoryCouponListActivity_ViewBinding implements Unbinder {

    private HistoryCouponListActivity target;

    @UiThread
    public HistoryCouponListActivity_ViewBinding(HistoryCouponListActivity target) {
        // Uses the window's decor view as the root, so both views are searched for in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryCouponListActivity_ViewBinding(HistoryCouponListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type;
        // the quoted field name appears in that error.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTabLayout'", BcwSlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryCouponListActivity target = this.target;
        // A second unbind call throws because target was nulled by the first; nulling it before
        // clearing the fields enforces this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
