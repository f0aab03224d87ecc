/*
 * Binds the icon, name and imgWumenkan image fields of a VipGridAdapter.ViewHolder to an inflated
 * item view, and sets them to null on unbind. Because the stored target is cleared first, a second
 * unbind call throws.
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

public class VipGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipGridAdapter.ViewHolder target;

  @UiThread
  public VipGridAdapter$ViewHolder_ViewBinding(VipGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // This lookup is required like the others, so the layout must contain img_wumenkan even though
    // the adapter often hides it.
    target.imgWumenkan = Utils.findRequiredViewAsType(source, R.id.img_wumenkan, "field 'imgWumenkan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.imgWumenkan = null;
  }
}
