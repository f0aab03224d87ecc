/*
 * Binds the seven view fields of ConfirmOrderGoodsAdapter.ViewHolder by id when the holder is
 * built, and nulls them again on unbind. Calling unbind a second time throws, because target is
 * already null by then.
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

public class ConfirmOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public ConfirmOrderGoodsAdapter$ViewHolder_ViewBinding(ConfirmOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent from source or the
    // view has the wrong type. tv_disable_reason must be a BLTextView, and the layout must hold
    // all seven ids.
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDisableReason = Utils.findRequiredViewAsType(source, R.id.tv_disable_reason, "field 'tvDisableReason'", BLTextView.class);
    target.tvPresaleTime = Utils.findRequiredViewAsType(source, R.id.tv_presale_time, "field 'tvPresaleTime'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a second unbind be detected; the local copy
    // finishes the nulling.
    this.target = null;

    target.imgGoods = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDisableReason = null;
    target.tvPresaleTime = null;
    target.tvSku = null;
    target.tvNum = null;
  }
}
