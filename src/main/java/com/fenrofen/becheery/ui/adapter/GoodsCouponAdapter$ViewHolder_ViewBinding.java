/*
 * Connects a GoodsCouponAdapter.ViewHolder to its coupon row: the constructor looks up seven views
 * by id, each cast to the type its holder field declares, and unbind nulls the stored target and
 * every field, so a second unbind throws IllegalStateException.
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

public class GoodsCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCouponAdapter.ViewHolder target;

  @UiThread
  public GoodsCouponAdapter$ViewHolder_ViewBinding(GoodsCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is absent from the
    // source view.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_only_app and tv_get are fetched as BLTextView, matching the holder's field types.
    target.tvOnlyApp = Utils.findRequiredViewAsType(source, R.id.tv_only_app, "field 'tvOnlyApp'", BLTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", BLTextView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a later unbind fails fast.
    this.target = null;

    target.tvMoney = null;
    target.tvDesc = null;
    target.tvName = null;
    target.tvOnlyApp = null;
    target.tvDate = null;
    target.tvGet = null;
    target.llCard = null;
  }
}
