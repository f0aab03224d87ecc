/*
 * Looks up the coupon row's three views by id and stores them in the fields of
 * NewPeopleCouponAdapter.ViewHolder. unbind clears those fields again. ButterKnife.bind, called in
 * the holder's constructor, finds this class by its name and runs the constructor, and unbind may
 * run only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class NewPeopleCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private NewPeopleCouponAdapter.ViewHolder target;

  @UiThread
  public NewPeopleCouponAdapter$ViewHolder_ViewBinding(NewPeopleCouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if item_coupon_new_people lacks the id or holds a view of
    // another type, so a layout mismatch fails as soon as the holder is created.
    target.imgCoupon = Utils.findRequiredViewAsType(source, R.id.img_coupon, "field 'imgCoupon'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPeopleCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCoupon = null;
    target.tvMoney = null;
    target.tvDesc = null;
  }
}
