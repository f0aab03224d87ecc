/*
 * Connects a FreeTastNewAdapter.ViewHolder to the seven views of a row and releases them on
 * unbind. That adapter inflates one of two layouts depending on its type. Every required id here
 * must therefore exist in whichever layout is used, or the lookup throws when the holder is built.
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

public class FreeTastNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeTastNewAdapter.ViewHolder target;

  @UiThread
  public FreeTastNewAdapter$ViewHolder_ViewBinding(FreeTastNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'tvApplyNumber'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Unlike the history row's holder, this one also requires tv_button, checked as a BLTextView.
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastNewAdapter.ViewHolder target = this.target;
    // A second unbind is rejected here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.imgType = null;
    target.tvName = null;
    target.tvApplyNumber = null;
    target.tvOriginPrice = null;
    target.tvPrice = null;
    target.tvButton = null;
  }
}
