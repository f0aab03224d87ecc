/*
 * Fills the seven view fields of a SignGoodsAdapter.ViewHolder from its row layout when
 * ButterKnife.bind runs in the holder's constructor. unbind clears them so the holder drops its
 * view references. unbind works once; a second call throws IllegalStateException.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class SignGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignGoodsAdapter.ViewHolder target;

  @UiThread
  public SignGoodsAdapter$ViewHolder_ViewBinding(SignGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    // tvOriginPrice must be a LineTextView in the layout. A plain TextView under this id makes the
    // lookup throw IllegalStateException naming the field.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvZuigaofan = Utils.findRequiredViewAsType(source, R.id.tv_zuigaofan, "field 'tvZuigaofan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the null check above catches any repeated unbind.
    this.target = null;

    target.imgGoods = null;
    target.tvTitle = null;
    target.imgCart = null;
    target.tvOriginPrice = null;
    target.tvShopPrice = null;
    target.tvVipPrice = null;
    target.tvZuigaofan = null;
  }
}
