/*
 * Attaches an UpdateAdapter.UpdateHolder to its badge and text views, and clears them again on
 * unbind. The constructor throws IllegalStateException if either id is missing or has another view
 * class, and a second unbind throws too.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miverio.tools.badgeview.FillBadgeView;
import com.fenrofen.becheery.R;

public class UpdateAdapter$UpdateHolder_ViewBinding implements Unbinder {
  private UpdateAdapter.UpdateHolder target;

  @UiThread
  public UpdateAdapter$UpdateHolder_ViewBinding(UpdateAdapter.UpdateHolder target, View source) {
    this.target = target;

    target.badgeNumber = Utils.findRequiredViewAsType(source, R.id.badge_number, "field 'badgeNumber'", FillBadgeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAdapter.UpdateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeNumber = null;
    target.tvContent = null;
  }
}
