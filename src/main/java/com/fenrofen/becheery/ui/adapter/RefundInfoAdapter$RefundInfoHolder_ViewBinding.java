/*
 * Looks up the tv_key and tv_value views of a refund-info row as TextViews and stores them in the
 * holder's tvKey and tvValue; unbind releases both and clears the target.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class RefundInfoAdapter$RefundInfoHolder_ViewBinding implements Unbinder {
  private RefundInfoAdapter.RefundInfoHolder target;

  @UiThread
  public RefundInfoAdapter$RefundInfoHolder_ViewBinding(RefundInfoAdapter.RefundInfoHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundInfoAdapter.RefundInfoHolder target = this.target;
    // Because target becomes null right after this check, calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
