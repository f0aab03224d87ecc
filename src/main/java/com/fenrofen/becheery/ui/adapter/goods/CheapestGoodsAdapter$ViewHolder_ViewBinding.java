/*
 * Binds the six view fields of CheapestGoodsAdapter.ViewHolder by id when the holder is built, and
 * nulls them on unbind. Unbind may run only once, because a second call finds target already null
 * and throws.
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

public class CheapestGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheapestGoodsAdapter.ViewHolder target;

  @UiThread
  public CheapestGoodsAdapter$ViewHolder_ViewBinding(CheapestGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw with the quoted field
    // name. tv_origin_price must be a LineTextView in the layout.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.imgCart = Utils.findRequiredViewAsType(source, R.id.img_cart, "field 'imgCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheapestGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what guards against a second unbind; the local copy
    // finishes the clearing.
    this.target = null;

    target.imgGoods = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvMinPrice = null;
    target.tvOriginPrice = null;
    target.imgCart = null;
  }
}
