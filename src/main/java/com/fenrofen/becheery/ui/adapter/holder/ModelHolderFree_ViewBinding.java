/*
 * Fills the holder's picture and content-container fields from the row by id, and unbind clears
 * both. Each lookup throws, naming the field, if its view is missing or of another type.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ModelHolderFree_ViewBinding implements Unbinder {
  private ModelHolderFree target;

  @UiThread
  public ModelHolderFree_ViewBinding(ModelHolderFree target, View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderFree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.imgPic = null;
    target.rlContent = null;
  }
}
