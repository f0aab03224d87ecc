/*
 * Connects a FreeTastHistoryAdapter.ViewHolder to the six views of its row layout, then releases
 * them. The constructor looks up each view by id inside the source view and stores it in the
 * holder's matching field. unbind nulls those fields along with its own reference, so it can
 * succeed only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class FreeTastHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeTastHistoryAdapter.ViewHolder target;

  @UiThread
  public FreeTastHistoryAdapter$ViewHolder_ViewBinding(FreeTastHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class. The quoted field name is what the resulting error message mentions.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'tvApplyNumber'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastHistoryAdapter.ViewHolder target = this.target;
    // Once the first unbind has set target to null, a second call stops here with an exception
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.imgType = null;
    target.tvName = null;
    target.tvApplyNumber = null;
    target.tvOriginPrice = null;
    target.tvPrice = null;
  }
}
