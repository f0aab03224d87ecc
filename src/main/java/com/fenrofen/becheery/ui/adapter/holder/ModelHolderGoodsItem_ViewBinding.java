/*
 * Binds nine required views of a goods card into the holder's fields, one lookup per field by id,
 * and unbind nulls the same nine fields. The constructor must succeed before the holder is used,
 * since a missing id or a view of another class throws instead of leaving a field null.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class ModelHolderGoodsItem_ViewBinding implements Unbinder {
  private ModelHolderGoodsItem target;

  @UiThread
  public ModelHolderGoodsItem_ViewBinding(ModelHolderGoodsItem target, View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    // The origin price is requested as LineTextView, so the layout's view with that id must be
    // that class or the lookup throws.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", BLTextView.class);
    target.tvGoodsType2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_type2, "field 'tvGoodsType2'", BLTextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderGoodsItem target = this.target;
    // A null target means unbind already ran; clearing it next makes the method usable once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.imgGoods = null;
    target.tvTitle = null;
    target.imgCart = null;
    target.tvOriginPrice = null;
    target.tvShopPrice = null;
    target.tvVipPrice = null;
    target.tvGoodsType = null;
    target.tvGoodsType2 = null;
    target.tvLabel = null;
  }
}
