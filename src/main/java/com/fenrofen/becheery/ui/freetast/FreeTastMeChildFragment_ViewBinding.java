/*
 * Assigns the list fragment's RecyclerView, state frame layout and refresh layout from the
 * inflated view by id. Each lookup throws if the view is missing or has another type. unbind nulls
 * the fields and clears its target, so a second call throws.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class FreeTastMeChildFragment_ViewBinding implements Unbinder {
    private FreeTastMeChildFragment target;

    @UiThread
    public FreeTastMeChildFragment_ViewBinding(FreeTastMeChildFragment target, View source) {
        // The target stays non-null until unbind, which uses null to detect a repeated call.
        this.target = target;

        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTastMeChildFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from keeping the destroyed view tree alive.
        target.rcList = null;
        target.stateFrameLayout = null;
        target.refreshLayout = null;
    }
}
