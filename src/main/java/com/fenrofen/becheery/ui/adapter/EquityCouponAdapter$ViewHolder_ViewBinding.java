/*
 * Fills the four text views of one EquityCouponAdapter.ViewHolder from a root view and clears them
 * again on unbind. The holder is kept in a field between the two calls, so unbind succeeds only
 * once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class EquityCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EquityCouponAdapter.ViewHolder target;

  @UiThread
  public EquityCouponAdapter$ViewHolder_ViewBinding(EquityCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist under source as a TextView, or the lookup throws with the field name in
    // its message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityCouponAdapter.ViewHolder target = this.target;
    // A repeat unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvLimit = null;
    target.tvName = null;
    target.tvDesc = null;
  }
}
