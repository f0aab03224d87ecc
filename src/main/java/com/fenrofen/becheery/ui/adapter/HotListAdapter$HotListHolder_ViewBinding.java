/*
 * Binds the name TextView of a HotListAdapter.HotListHolder for ButterKnife: the constructor looks
 * the view up by id in the row, and unbind drops the reference again.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class HotListAdapter$HotListHolder_ViewBinding implements Unbinder {
  private HotListAdapter.HotListHolder target;

  @UiThread
  public HotListAdapter$HotListHolder_ViewBinding(HotListAdapter.HotListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming tvName, if the id is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotListAdapter.HotListHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
