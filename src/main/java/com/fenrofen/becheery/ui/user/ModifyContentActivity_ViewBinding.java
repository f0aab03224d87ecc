/*
 * Binds ModifyContentActivity's nickname field and sends clicks on the confirm view, through a
 * debounced listener, to its no-argument onViewClicked(). unbind() clears both and may run only
 * once.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ModifyContentActivity_ViewBinding implements Unbinder {
  private ModifyContentActivity target;

  /**
   * The confirm view is kept only so unbind() can remove its listener; the activity has no field
   * for it.
   */
  private View tvConfirmView;

  @UiThread
  public ModifyContentActivity_ViewBinding(ModifyContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyContentActivity_ViewBinding(final ModifyContentActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyContentActivity target = this.target;
    // A second unbind() throws, because target is already null at that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
