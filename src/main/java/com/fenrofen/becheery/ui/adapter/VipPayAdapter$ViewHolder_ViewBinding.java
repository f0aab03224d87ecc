/*
 * Binds the six views of a VipPayAdapter.ViewHolder to an inflated item view, including the
 * container layout and a LineTextView for the original price. unbind sets them all to null and
 * throws on a second call, because the target reference is cleared first.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class VipPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipPayAdapter.ViewHolder target;

  @UiThread
  public VipPayAdapter$ViewHolder_ViewBinding(VipPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // rl_container must be a RelativeLayout, since the adapter swaps its background to mark the
    // selected plan.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    // The typed lookup requires tv_origin_price to be a LineTextView in the layout; a plain
    // TextView there makes binding throw.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.imgXianshi = Utils.findRequiredViewAsType(source, R.id.img_xianshi, "field 'imgXianshi'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.tvCardName = null;
    target.tvSalePrice = null;
    target.tvDays = null;
    target.tvOriginPrice = null;
    target.imgXianshi = null;
  }
}
