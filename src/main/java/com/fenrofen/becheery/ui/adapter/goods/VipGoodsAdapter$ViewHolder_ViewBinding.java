/*
 * Wires the VIP goods row holder to its views. The constructor looks up each required view in the
 * inflated row by id and stores it in the matching holder field. unbind reverses this by nulling
 * the same fields. ButterKnife.bind in the holder's constructor creates this object, so the fields
 * are filled before any bind pass reads them.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class VipGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private VipGoodsAdapter.ViewHolder target;

  @UiThread
  public VipGoodsAdapter$ViewHolder_ViewBinding(VipGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the row
    // or its view is of another type.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvVipLabel = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tvVipLabel'", TextView.class);
    target.flVipLabel = Utils.findRequiredViewAsType(source, R.id.fl_vip_label, "field 'flVipLabel'", FrameLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoods = null;
    target.tvVipLabel = null;
    target.flVipLabel = null;
    target.tvMainTitle = null;
    target.tvShopPrice = null;
    target.tvOriginPrice = null;
    target.tvVipPrice = null;
    target.imgCart = null;
  }
}
