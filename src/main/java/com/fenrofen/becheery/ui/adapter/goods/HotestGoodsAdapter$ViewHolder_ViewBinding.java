/*
 * Looks up the six views of a HotestGoodsAdapter row by id and assigns them to the holder's
 * fields. unbind later clears them. Every lookup is required, so a layout missing any of these
 * ids, or holding a view of another type, fails when the row is bound. A second unbind call
 * throws, because the first call nulls the stored target before clearing the fields.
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

public class HotestGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotestGoodsAdapter.ViewHolder target;

  @UiThread
  public HotestGoodsAdapter$ViewHolder_ViewBinding(HotestGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
    // The origin-price view must be a LineTextView, matching the field type in the holder, or this
    // lookup fails.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvShareGoods = Utils.findRequiredViewAsType(source, R.id.tv_share_goods, "field 'tvShareGoods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotestGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGoods = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvMinPrice = null;
    target.tvOriginPrice = null;
    // After unbind, every view field of the holder is null, so using the holder afterwards would
    // fail.
    target.tvShareGoods = null;
  }
}
