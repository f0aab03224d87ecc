/*
 * Wires a title row holder to its layout: the constructor finds the title text and the left and
 * right icons inside the given row view and stores them on the holder, and unbind clears them
 * again.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ModelHolderTitle_ViewBinding implements Unbinder {
  private ModelHolderTitle target;

  @UiThread
  public ModelHolderTitle_ViewBinding(ModelHolderTitle target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgIconLeft = Utils.findRequiredViewAsType(source, R.id.img_icon_left, "field 'imgIconLeft'", ImageView.class);
    target.imgIconRight = Utils.findRequiredViewAsType(source, R.id.img_icon_right, "field 'imgIconRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderTitle target = this.target;
    // A second call throws; clearing target first makes unbind a one-time operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgIconLeft = null;
    target.imgIconRight = null;
  }
}
