/*
 * Binds the eight view fields of CategoryGoodsAdapter.GoodsListHolder to views found by id in one
 * item layout, and clears them again on unbind. The constructor fills every field in one pass when
 * the holder is built. Unbind may run only once: it nulls the stored target, so a second call
 * finds nothing and throws.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class CategoryGoodsAdapter$GoodsListHolder_ViewBinding implements Unbinder {
  private CategoryGoodsAdapter.GoodsListHolder target;

  @UiThread
  public CategoryGoodsAdapter$GoodsListHolder_ViewBinding(CategoryGoodsAdapter.GoodsListHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view found has a different type. The item layout must therefore contain all eight ids,
    // and tv_goods_type must be a BLTextView.
    target.imgProduct = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'imgProduct'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGoodsAdapter.GoodsListHolder target = this.target;
    // Setting target to null before clearing the fields is what lets a repeated unbind be
    // detected; the local copy is still used below to null the holder's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProduct = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvShopPrice = null;
    target.tvOriginPrice = null;
    target.tvVipPrice = null;
    target.imgCart = null;
    target.tvGoodsType = null;
  }
}
