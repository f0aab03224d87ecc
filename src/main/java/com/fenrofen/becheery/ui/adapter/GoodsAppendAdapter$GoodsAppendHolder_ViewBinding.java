/*
 * Connects a GoodsAppendAdapter.GoodsAppendHolder to its key and value text views by id. unbind
 * nulls both fields so the holder no longer holds them, and it may run only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class GoodsAppendAdapter$GoodsAppendHolder_ViewBinding implements Unbinder {
  private GoodsAppendAdapter.GoodsAppendHolder target;

  @UiThread
  public GoodsAppendAdapter$GoodsAppendHolder_ViewBinding(GoodsAppendAdapter.GoodsAppendHolder target,
      View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAppendAdapter.GoodsAppendHolder target = this.target;
    // A repeated unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey = null;
    target.tvValue = null;
  }
}
