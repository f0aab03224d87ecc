/*
 * Wires one preview row's tv_name view into the holder's tvName field when constructed and drops
 * that reference again on unbind; findRequiredViewAsType fails at bind time if the view is absent
 * or is not a TextView.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class PreviewListAdapter$PreviewListHolder_ViewBinding implements Unbinder {
  private PreviewListAdapter.PreviewListHolder target;

  @UiThread
  public PreviewListAdapter$PreviewListHolder_ViewBinding(PreviewListAdapter.PreviewListHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewListAdapter.PreviewListHolder target = this.target;
    // Clearing target right after this check makes a second unbind throw, so each binding can be
    // released just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
