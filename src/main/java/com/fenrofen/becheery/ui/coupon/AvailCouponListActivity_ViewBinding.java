/*
 * Connects AvailCouponListActivity's annotated fields and click handlers to views in its layout,
 * and undoes that on unbind. The constructor looks up each view by id, failing if one is missing
 * or of the wrong type, and assigns the activity's fields. It also installs debounced click
 * listeners that call onSubmitCouponCode or onStateFrameViewClicked, keeping each clicked view so
 * unbind can remove its listener. unbind may run only once; it clears the activity's fields and
 * those views.
 */
package com.fenrofen.becheery.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class AvailCouponListActivity_ViewBinding implements Unbinder {
    
    /**
     * Becomes null after unbind, so a second unbind finds null and throws.
     */
    private AvailCouponListActivity target;
    
    /**
     * Kept only so unbind can detach the listeners; this one also backs the
     * llHistoryCouponEntrance field.
     */
    private View llHistoryCouponEntranceView;
    private View tvGoHomeView;
    private View tvHistoryCouponView;
    private View tvSubmitView;
    
    @UiThread
    public AvailCouponListActivity_ViewBinding(AvailCouponListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public AvailCouponListActivity_ViewBinding(final AvailCouponListActivity target, View source) {
        this.target = target;
        
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", BLEditText.class);
        View view;
        // Looked up once as a plain View, then cast for the field, because the same view also
        // needs a click listener that calls onSubmitCouponCode.
        view = Utils.findRequiredView(source, R.id.ll_history_coupon_entrance, "field 'llHistoryCouponEntrance' and method 'onSubmitCouponCode'");
        target.llHistoryCouponEntrance = Utils.castView(view, R.id.ll_history_coupon_entrance, "field 'llHistoryCouponEntrance'", BLLinearLayout.class);
        llHistoryCouponEntranceView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitCouponCode(p0);
            }
        });
        // tv_go_home and tv_history_coupon have no field; they are looked up here only to route
        // clicks to onStateFrameViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
        tvGoHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStateFrameViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_history_coupon, "method 'onStateFrameViewClicked'");
        tvHistoryCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStateFrameViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitCouponCode'");
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitCouponCode(p0);
            }
        });
    }
    
    @CallSuper
    @Override
    public void unbind() {
        AvailCouponListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call fails at the check above instead of
        // touching the activity again.
        this.target = null;
        
        target.stateFrameLayout = null;
        target.rcList = null;
        target.refreshLayout = null;
        target.etCode = null;
        target.llHistoryCouponEntrance = null;
        
        // Removing the listeners stops these views from holding anonymous classes that reference
        // the activity.
        llHistoryCouponEntranceView.setOnClickListener(null);
        llHistoryCouponEntranceView = null;
        tvGoHomeView.setOnClickListener(null);
        tvGoHomeView = null;
        tvHistoryCouponView.setOnClickListener(null);
        tvHistoryCouponView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
