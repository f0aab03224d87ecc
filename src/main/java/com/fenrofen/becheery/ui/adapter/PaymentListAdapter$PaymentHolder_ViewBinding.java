/*
 * Finds the key and value text views of a key-value row and stores them in
 * PaymentListAdapter.PaymentHolder. unbind clears both fields and throws if it is called a second
 * time.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class PaymentListAdapter$PaymentHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * released.
   */
  private PaymentListAdapter.PaymentHolder target;

  @UiThread
  public PaymentListAdapter$PaymentHolder_ViewBinding(PaymentListAdapter.PaymentHolder target, View source) {
    this.target = target;

    // Both lookups throw if item_key_value lacks the id or the view is not a TextView, so a layout
    // mismatch shows up when the holder is built.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentListAdapter.PaymentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
