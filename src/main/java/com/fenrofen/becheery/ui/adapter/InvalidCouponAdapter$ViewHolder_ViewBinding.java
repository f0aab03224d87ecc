/*
 * Binds the six views of an InvalidCouponAdapter.ViewHolder by id for ButterKnife and clears them
 * on unbind. Each lookup throws, naming the field, when the id is missing or the view is of
 * another type. Calling unbind twice throws IllegalStateException, because the first call clears
 * the target reference.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class InvalidCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvalidCouponAdapter.ViewHolder target;

  @UiThread
  public InvalidCouponAdapter$ViewHolder_ViewBinding(InvalidCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvInvalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalid_reason, "field 'tvInvalidReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvalidCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call fails the check above.
    this.target = null;

    target.tvMoney = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvDate = null;
    target.llCard = null;
    target.tvInvalidReason = null;
  }
}
