/*
 * Connects a FreeTastMineListAdapter.ViewHolder to the seven views of its row, including the
 * BLTextView button. The constructor looks up each view by id within the source view and stores it
 * on the holder. unbind nulls every field so the holder no longer references the views, and it
 * refuses to run twice.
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

public class FreeTastMineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeTastMineListAdapter.ViewHolder target;

  @UiThread
  public FreeTastMineListAdapter$ViewHolder_ViewBinding(FreeTastMineListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The lookup checks against BLTextView rather than TextView, so the layout's tv_button must be
    // that class.
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastMineListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, which makes any later unbind throw at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
    target.imgType = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvOriginPrice = null;
    target.tvPrice = null;
    target.tvButton = null;
  }
}
