/*
 * Connects a coupon row holder to the views in its row. The constructor finds eight views by id,
 * casting three of them to BLTextView, and stores them in the holder. unbind clears the stored
 * holder and every one of those fields.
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

public class AvailCouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailCouponListAdapter.ViewHolder target;

  @UiThread
  public AvailCouponListAdapter$ViewHolder_ViewBinding(AvailCouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOnlyApp = Utils.findRequiredViewAsType(source, R.id.tv_only_app, "field 'tvOnlyApp'", BLTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", BLTextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.tvWillAppear = Utils.findRequiredViewAsType(source, R.id.tv_will_appear, "field 'tvWillAppear'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailCouponListAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields, a second unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvMoney = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvOnlyApp = null;
    target.tvDate = null;
    target.tvUse = null;
    target.llCard = null;
    target.tvWillAppear = null;
  }
}
