/*
 * Connects a MonthlyCouponAdapter.ViewHolder to the amount, month, lock text, lock image and
 * overlay views of its row. The constructor fills the five fields from the row view. unbind nulls
 * them and the target, and a second call throws IllegalStateException.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class MonthlyCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthlyCouponAdapter.ViewHolder target;

  @UiThread
  public MonthlyCouponAdapter$ViewHolder_ViewBinding(MonthlyCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The month label must be a BLTextView in the layout, or this lookup fails while the holder is
    // being built.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", BLTextView.class);
    target.tvLockDesc = Utils.findRequiredViewAsType(source, R.id.tv_lock_desc, "field 'tvLockDesc'", TextView.class);
    target.imgCouponIflock = Utils.findRequiredViewAsType(source, R.id.img_coupon_iflock, "field 'imgCouponIflock'", ImageView.class);
    // The mengban id maps to the field mengbanView, a plain View fetched without a type check.
    target.mengbanView = Utils.findRequiredView(source, R.id.mengban, "field 'mengbanView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvMonth = null;
    target.tvLockDesc = null;
    target.imgCouponIflock = null;
    target.mengbanView = null;
  }
}
