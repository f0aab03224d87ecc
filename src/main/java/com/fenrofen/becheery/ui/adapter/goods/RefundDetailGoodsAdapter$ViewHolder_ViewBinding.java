/*
 * Binds the image, title and SKU views of a RefundDetailGoodsAdapter.ViewHolder by id when
 * ButterKnife.bind runs in the holder's constructor, and nulls them in unbind. A missing id or a
 * wrong view type throws IllegalStateException naming the quoted field. A second unbind throws
 * because target is already null.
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

public class RefundDetailGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundDetailGoodsAdapter.ViewHolder target;

  @UiThread
  public RefundDetailGoodsAdapter$ViewHolder_ViewBinding(RefundDetailGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.imgPic = null;
    target.tvTitle = null;
    target.tvSku = null;
  }
}
