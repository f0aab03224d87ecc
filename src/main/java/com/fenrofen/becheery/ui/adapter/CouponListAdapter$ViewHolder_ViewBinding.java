/*
 * Looks up the eight views of one coupon row inside a given root view and stores each one in the
 * matching field of a CouponListAdapter.ViewHolder. unbind later sets those same fields back to
 * null. The binding keeps the holder in its own field between the two calls, so each instance can
 * be unbound only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing under source or
    // the found view is not of the requested class. A layout that drops or retypes one of these
    // ids therefore fails as soon as the row is bound.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnlyApp = Utils.findRequiredViewAsType(source, R.id.tv_only_app, "field 'tvOnlyApp'", BLTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHasExpire = Utils.findRequiredViewAsType(source, R.id.tv_has_expire, "field 'tvHasExpire'", BLTextView.class);
    target.tvWatchOrder = Utils.findRequiredViewAsType(source, R.id.tv_watch_order, "field 'tvWatchOrder'", BLTextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    // A second unbind throws here instead of doing nothing, because the first call already cleared
    // the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvOnlyApp = null;
    target.tvDate = null;
    target.tvHasExpire = null;
    target.tvWatchOrder = null;
    target.llCard = null;
  }
}
