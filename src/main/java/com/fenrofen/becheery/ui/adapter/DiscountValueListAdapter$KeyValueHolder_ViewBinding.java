/*
 * Fills the key and value views of one DiscountValueListAdapter.KeyValueHolder from a root view
 * and clears them on unbind. Between the two calls the holder is kept in a field, so unbind
 * succeeds once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class DiscountValueListAdapter$KeyValueHolder_ViewBinding implements Unbinder {
  private DiscountValueListAdapter.KeyValueHolder target;

  @UiThread
  public DiscountValueListAdapter$KeyValueHolder_ViewBinding(DiscountValueListAdapter.KeyValueHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw, naming the field in the message.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", BLTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountValueListAdapter.KeyValueHolder target = this.target;
    // Calling unbind twice throws, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
