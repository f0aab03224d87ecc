/*
 * Binds the six views of OrderDetailGoodsAdapter.OrderDetailGoodsHolder from a row view by id, and
 * later clears them. tvRefundStatus is looked up as a BLTextView, and the others as ImageView or
 * TextView.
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

public class OrderDetailGoodsAdapter$OrderDetailGoodsHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsAdapter.OrderDetailGoodsHolder target;

  @UiThread
  public OrderDetailGoodsAdapter$OrderDetailGoodsHolder_ViewBinding(
      OrderDetailGoodsAdapter.OrderDetailGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, and the
    // field name appears in the message.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailGoodsAdapter.OrderDetailGoodsHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so this binding can no
    // longer reach the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvTitle = null;
    target.tvSku = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvRefundStatus = null;
  }
}
