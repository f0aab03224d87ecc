/*
 * Binds PointFragment's list, refresh layout and state frame from the source view and wires the
 * go-home button to onStateFrameViewClicked. unbind clears each of these references again. Lookups
 * are required, so a layout lacking any of the four IDs fails during construction.
 */
package com.fenrofen.becheery.ui.point;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class PointFragment_ViewBinding implements Unbinder {
    private PointFragment target;

    private View viewGoHome;

    @UiThread
    public PointFragment_ViewBinding(final PointFragment target, View source) {
        this.target = target;

        View view;
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
        viewGoHome = view;
        // The debouncing listener drops rapid repeat clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStateFrameViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rcList = null;
        target.stateFrameLayout = null;
        target.refreshLayout = null;

        // Detaching the listener stops the button from keeping the fragment reachable after
        // unbind.
        viewGoHome.setOnClickListener(null);
        viewGoHome = null;
    }
}
