/*
 * Binds the activity's views by resource ID and routes taps on the submit view to onViewClicked.
 * unbind may run only once and clears every reference it set, releasing the activity.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class FreeTastCommentActivity_ViewBinding implements Unbinder {
  private FreeTastCommentActivity target;

  private View tvSubmitView;

  @UiThread
  public FreeTastCommentActivity_ViewBinding(FreeTastCommentActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTastCommentActivity_ViewBinding(final FreeTastCommentActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing or the view has another type, naming the
    // field in the message.
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Kept only so that unbind can detach the listener.
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastCommentActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateFrameLayout = null;
    target.rcList = null;
    target.llFeedback = null;
    target.etFeedback = null;
    target.tvSubmit = null;

    // Removing the listener drops the view's link back to the activity through this binding.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
