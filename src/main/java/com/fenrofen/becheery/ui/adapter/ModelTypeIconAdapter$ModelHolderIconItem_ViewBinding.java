/*
 * Connects a ModelTypeIconAdapter.ModelHolderIconItem to the container, icon image and title views
 * of its row. Each lookup requires that id to exist with the stated type. unbind nulls the three
 * fields and the target, and throws if called again.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ModelTypeIconAdapter$ModelHolderIconItem_ViewBinding implements Unbinder {
  private ModelTypeIconAdapter.ModelHolderIconItem target;

  @UiThread
  public ModelTypeIconAdapter$ModelHolderIconItem_ViewBinding(
      ModelTypeIconAdapter.ModelHolderIconItem target, View source) {
    this.target = target;

    // The container is typed as LinearLayout because the adapter overrides its layout width for
    // each row.
    target.llAreaLayout = Utils.findRequiredViewAsType(source, R.id.ll_area_layout, "field 'llAreaLayout'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelTypeIconAdapter.ModelHolderIconItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAreaLayout = null;
    target.imgIcon = null;
    target.tvTitle = null;
  }
}
