/*
 * Wires SignoutActivity's check image, apply text and protocol text to the activity. The
 * constructor finds each view under a source root and stores the first two in the activity's
 * fields. It routes all three clicks to onViewClicked through debouncing listeners that drop rapid
 * repeat taps. unbind undoes this once, clearing the fields and listeners.
 */
package com.fenrofen.becheery.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class SignoutActivity_ViewBinding implements Unbinder {
  private SignoutActivity target;

  private View imgCheckView;

  private View tvApplyView;

  private View tvProtocolView;

  @UiThread
  public SignoutActivity_ViewBinding(SignoutActivity target) {
    // The window's decor view is the lookup root, so the layout must already be set when this
    // runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignoutActivity_ViewBinding(final SignoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The protocol view gets only a click handler because the activity has no field for it, so
    // unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignoutActivity target = this.target;
    // The first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.tvApply = null;

    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
