/*
 * Connects a CollectListHolder to the seven views of its inflated row and releases them again. The
 * constructor looks up each id in source and checks its type, failing with an exception if an id
 * is missing or its view has another class, so the layout and the holder's field types must agree.
 * unbind can be called once: it clears its own target reference first, so a second call throws. It
 * then nulls every field so the holder no longer refers to the views.
 */
package com.fenrofen.becheery.ui.adapter;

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

public class CollectListAdapter$CollectListHolder_ViewBinding implements Unbinder {
  private CollectListAdapter.CollectListHolder target;

  @UiThread
  public CollectListAdapter$CollectListHolder_ViewBinding(CollectListAdapter.CollectListHolder target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    // tv_origin_price must be a LineTextView and tv_unsale a BLTextView, not plain TextViews.
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", LineTextView.class);
    target.tvUnsale = Utils.findRequiredViewAsType(source, R.id.tv_unsale, "field 'tvUnsale'", BLTextView.class);
    target.imgShouqin = Utils.findRequiredViewAsType(source, R.id.img_shouqin, "field 'imgShouqin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListAdapter.CollectListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.tvTitle = null;
    target.tvSku = null;
    target.tvShopPrice = null;
    target.tvOriginPrice = null;
    target.tvUnsale = null;
    target.imgShouqin = null;
  }
}
