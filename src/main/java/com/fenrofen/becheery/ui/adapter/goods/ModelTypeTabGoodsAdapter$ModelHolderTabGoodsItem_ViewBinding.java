/*
 * Attaches the eleven view fields of the goods-tab item holder to views found by id inside an
 * inflated item view, and releases them again. The constructor looks up each id in source and
 * casts the view to the field's type. unbind first clears the stored holder reference and then
 * nulls every field, so a second unbind throws. The holder may use these fields only between
 * construction and unbind.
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
import com.fenrofen.becheery.widget.LineTextView;

public class ModelTypeTabGoodsAdapter$ModelHolderTabGoodsItem_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private ModelTypeTabGoodsAdapter.ModelHolderTabGoodsItem target;

  @UiThread
  public ModelTypeTabGoodsAdapter$ModelHolderTabGoodsItem_ViewBinding(
      ModelTypeTabGoodsAdapter.ModelHolderTabGoodsItem target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or has an incompatible type,
    // naming the quoted field in the message, so the item layout must contain all eleven ids.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no, "field 'imgNo'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", BLTextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", BLTextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", BLTextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the stored reference is reset
    // below.
    ModelTypeTabGoodsAdapter.ModelHolderTabGoodsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item layout's views.
    target.imgGoods = null;
    target.imgNo = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvGoodsType = null;
    target.tvLabel = null;
    target.tvSaleNumber = null;
    target.tvAddCart = null;
    target.tvOriginPrice = null;
    target.tvShopPrice = null;
    target.tvVipPrice = null;
  }
}
