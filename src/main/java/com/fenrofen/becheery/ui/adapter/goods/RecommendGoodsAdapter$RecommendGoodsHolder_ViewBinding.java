/*
 * Fills the view fields of a RecommendGoodsHolder from its inflated item layout and clears them
 * again in unbind. ButterKnife.bind, called in the holder's constructor, finds this class by the
 * holder's binary name plus _ViewBinding and runs its constructor on the UI thread. unbind may run
 * once; a second call throws.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class RecommendGoodsAdapter$RecommendGoodsHolder_ViewBinding implements Unbinder {
  private RecommendGoodsAdapter.RecommendGoodsHolder target;

  @UiThread
  public RecommendGoodsAdapter$RecommendGoodsHolder_ViewBinding(RecommendGoodsAdapter.RecommendGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view has another type. A layout missing any of these six ids therefore fails
    // as soon as the holder is built.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGoodsAdapter.RecommendGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoods = null;
    target.tvGoodsName = null;
    target.tvShopPrice = null;
    target.tvVipPrice = null;
    target.tvOriginPrice = null;
    target.llContainer = null;
  }
}
