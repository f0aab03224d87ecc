/*
 * Looks up the row's required nested RecyclerView by id, stores it in the holder and nulls it
 * again on unbind. A missing or wrongly typed view throws an exception naming rcList.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ModelHolderIcon_ViewBinding implements Unbinder {
  private ModelHolderIcon target;

  @UiThread
  public ModelHolderIcon_ViewBinding(ModelHolderIcon target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderIcon target = this.target;
    // Fails on a second unbind, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
