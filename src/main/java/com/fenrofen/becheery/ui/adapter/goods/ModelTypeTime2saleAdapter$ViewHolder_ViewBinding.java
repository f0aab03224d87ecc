/*
 * Attaches the six view fields of ModelTypeTime2saleAdapter.ViewHolder to views found by id in an
 * inflated item, and nulls them on unbind. The container is fetched as a ConstraintLayout so the
 * adapter can change its width. A missing or mistyped id throws during construction, and a second
 * unbind throws because the stored holder is cleared first.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class ModelTypeTime2saleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModelTypeTime2saleAdapter.ViewHolder target;

  @UiThread
  public ModelTypeTime2saleAdapter$ViewHolder_ViewBinding(ModelTypeTime2saleAdapter.ViewHolder target, View source) {
    this.target = target;

    // The view with id cl_container must be a ConstraintLayout, or this cast lookup fails.
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvRemainStockNumber = Utils.findRequiredViewAsType(source, R.id.tv_remain_stock_number, "field 'tvRemainStockNumber'", TextView.class);
    // The progress bar is bound like the other fields; the adapter writes its progress on every
    // bind.
    target.pbBuyed = Utils.findRequiredViewAsType(source, R.id.pb_buyed, "field 'pbBuyed'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelTypeTime2saleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContainer = null;
    target.imgGoods = null;
    target.tvShopPrice = null;
    target.tvOriginPrice = null;
    target.tvRemainStockNumber = null;
    target.pbBuyed = null;
  }
}
