/*
 * Assigns the trial page's status-bar spacer, tab layout, pager, avatar and nickname views from
 * the inflated root by id, and sends debounced clicks on the back image to the fragment's
 * onViewClicked. Each required lookup throws if the id is missing or the view has another type.
 * unbind nulls the fields, removes the click listener and clears its target, so a second call
 * throws.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;
import com.fenrofen.becheery.widget.CircleImageView;

public class FreeTastMeFragment_ViewBinding implements Unbinder {
    private FreeTastMeFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View imgLeftView;

    @UiThread
    public FreeTastMeFragment_ViewBinding(final FreeTastMeFragment target, View source) {
        this.target = target;

        // The spacer is looked up without a type check because it is used as a plain View.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", BcwSlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        imgLeftView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps gives a single
        // back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTastMeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.slidingTab = null;
        target.viewPager = null;
        target.civHead = null;
        target.tvNick = null;

        // Detaching the listener drops its reference to the fragment before the view reference is
        // cleared.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
    }
}
