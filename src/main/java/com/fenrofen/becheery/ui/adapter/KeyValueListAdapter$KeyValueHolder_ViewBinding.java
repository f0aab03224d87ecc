/*
 * Connects a KeyValueListAdapter.KeyValueHolder to the key, description, value and copy views of
 * its row. Each lookup requires the view to exist with the stated type. unbind nulls all four
 * fields and the target, and a second unbind throws.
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

public class KeyValueListAdapter$KeyValueHolder_ViewBinding implements Unbinder {
  private KeyValueListAdapter.KeyValueHolder target;

  @UiThread
  public KeyValueListAdapter$KeyValueHolder_ViewBinding(KeyValueListAdapter.KeyValueHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    // The description is fetched as a BLTextView, so the row layout must declare that type under
    // tv_description, or building the holder fails.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", BLTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValueListAdapter.KeyValueHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.tvCopy = null;
  }
}
