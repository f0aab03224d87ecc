/*
 * Connects RefundListActivity's annotated fields and click handler to views found by id, and
 * undoes this in unbind. The state frame and list are assigned directly into the activity's
 * fields. The go-home view gets a debouncing listener that calls onStateFrameViewClicked.
 */
package com.fenrofen.becheery.ui.refund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import me.jingbin.library.ByRecyclerView;

public class RefundListActivity_ViewBinding implements Unbinder {
    private RefundListActivity target;
    private View doClickView;

    @UiThread
    public RefundListActivity_ViewBinding(RefundListActivity target) {
        // With no source view given, the window's decor view is the root used to search for ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundListActivity_ViewBinding(final RefundListActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws, and the quoted field name appears in the
        // message.
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", ByRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
        doClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onStateFrameViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundListActivity target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.stateFrameLayout = null;
        target.rcList = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        doClickView.setOnClickListener(null);
        doClickView = null;
    }
}
