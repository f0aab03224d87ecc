/*
 * Connects the five views of a RefundListGoodsAdapter.ViewHolder. The constructor, reached through
 * ButterKnife.bind, looks each view up by id in source and stores it on target, and unbind nulls
 * them. A lookup throws IllegalStateException naming the quoted field if an id is missing or the
 * view is not the expected type.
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

public class RefundListGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefundListGoodsAdapter.ViewHolder target;

  @UiThread
  public RefundListGoodsAdapter$ViewHolder_ViewBinding(RefundListGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and then nulling this.target makes unbind one-shot: a second call finds
    // null and throws.
    RefundListGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvTitle = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.tvCount = null;
  }
}
