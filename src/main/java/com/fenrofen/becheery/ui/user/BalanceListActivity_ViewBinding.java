/*
 * Assigns BalanceListActivity's stateLayout and rcList by view id from a source view, and nulls
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.StateLayout;

public class BalanceListActivity_ViewBinding implements Unbinder {
  private BalanceListActivity target;

  @UiThread
  public BalanceListActivity_ViewBinding(BalanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceListActivity_ViewBinding(BalanceListActivity target, View source) {
    this.target = target;

    // The field description is used in the exception thrown if the view is missing or has another
    // type.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    BalanceListActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.rcList = null;
  }
}
