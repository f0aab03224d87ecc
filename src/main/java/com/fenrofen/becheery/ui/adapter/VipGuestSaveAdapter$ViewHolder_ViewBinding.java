/*
 * Binds the name, price and description text fields of a VipGuestSaveAdapter.ViewHolder to an
 * inflated item view, and sets them to null on unbind. A second unbind call throws because the
 * stored target is already null.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class VipGuestSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipGuestSaveAdapter.ViewHolder target;

  @UiThread
  public VipGuestSaveAdapter$ViewHolder_ViewBinding(VipGuestSaveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the source view lacks the id or holds something other than a
    // TextView there.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGuestSaveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvDesc = null;
  }
}
