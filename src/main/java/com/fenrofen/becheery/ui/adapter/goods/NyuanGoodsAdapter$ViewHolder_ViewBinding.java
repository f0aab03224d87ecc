/*
 * Binds and clears the five view fields of NyuanGoodsAdapter.ViewHolder: the constructor finds
 * each view by id under the row view and assigns it to the holder, and unbind nulls the same
 * fields once.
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

public class NyuanGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NyuanGoodsAdapter.ViewHolder target;

  @UiThread
  public NyuanGoodsAdapter$ViewHolder_ViewBinding(NyuanGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // class, and the quoted field name goes into that error message.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.imgOutsale = Utils.findRequiredViewAsType(source, R.id.img_outsale, "field 'imgOutsale'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NyuanGoodsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoods = null;
    target.imgOutsale = null;
    target.tvTitle = null;
    target.imgCart = null;
    target.tvShopPrice = null;
  }
}
