/*
 * Binds CouponsFragment's rcList and stateFrameLayout fields from the given root view and routes
 * debounced tv_go_home clicks to onStateFrameViewClicked. unbind clears the fields and the
 * listener and may run only once.
 */
package com.fenrofen.becheery.ui.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class CouponsFragment_ViewBinding implements Unbinder {
    private CouponsFragment target;

    private View tvGoHomeView;

    /**
     * source must contain all three ids, or the findRequired calls throw.
     */
    @UiThread
    public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
        this.target = target;

        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
        tvGoHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStateFrameViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CouponsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;

        target.rcList = null;
        target.stateFrameLayout = null;

        // Removes the listener, which captures the fragment, from the view.
        tvGoHomeView.setOnClickListener(null);
        tvGoHomeView = null;
    }
}
