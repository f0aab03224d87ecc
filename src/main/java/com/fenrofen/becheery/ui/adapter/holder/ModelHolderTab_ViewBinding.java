/*
 * Binds the tab row's top list, bottom list and see-more container into the holder by id, and
 * unbind nulls all three. Each lookup throws with the quoted field name when the view is missing
 * or of another type, so a layout change that drops one of these ids fails at holder creation.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLLinearLayout;
import com.fenrofen.becheery.R;

public class ModelHolderTab_ViewBinding implements Unbinder {
  private ModelHolderTab target;

  @UiThread
  public ModelHolderTab_ViewBinding(ModelHolderTab target, View source) {
    this.target = target;

    target.rcTop = Utils.findRequiredViewAsType(source, R.id.rc_top, "field 'rcTop'", RecyclerView.class);
    target.rcBottom = Utils.findRequiredViewAsType(source, R.id.rc_bottom, "field 'rcBottom'", RecyclerView.class);
    target.llSeemore = Utils.findRequiredViewAsType(source, R.id.ll_seemore, "field 'llSeemore'", BLLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderTab target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcTop = null;
    target.rcBottom = null;
    target.llSeemore = null;
  }
}
