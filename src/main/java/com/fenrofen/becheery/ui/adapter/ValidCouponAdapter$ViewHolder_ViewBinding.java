/*
 * Binds the six view fields of a ValidCouponAdapter.ViewHolder to children of an inflated item
 * view, and clears them again on unbind. The constructor looks up each child by resource id and
 * casts it to the field's type. unbind sets every field to null, and a second unbind call throws
 * because the stored target is already null.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ValidCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ValidCouponAdapter.ViewHolder target;

  @UiThread
  public ValidCouponAdapter$ViewHolder_ViewBinding(ValidCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the source view lacks the id or holds a view of another type
    // there, so the layout needs all six ids.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.tvMoney = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvDate = null;
    target.llCard = null;
    target.imgCheck = null;
  }
}
