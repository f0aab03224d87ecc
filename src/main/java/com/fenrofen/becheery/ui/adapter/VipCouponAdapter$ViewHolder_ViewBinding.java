/*
 * Binds the four view fields of a VipCouponAdapter.ViewHolder to children of an inflated item view
 * and sets them to null on unbind. One of the fields is a BLTextView. unbind clears the stored
 * target before the fields, so calling it a second time throws.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class VipCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipCouponAdapter.ViewHolder target;

  @UiThread
  public VipCouponAdapter$ViewHolder_ViewBinding(VipCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_use must be a BLTextView in the layout; a plain TextView there makes this typed lookup
    // throw.
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvLimit = null;
    target.tvName = null;
    target.tvUse = null;
  }
}
