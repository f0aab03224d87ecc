/*
 * Connects a GoodsAttrsAdapter.ViewHolder to its row view: the constructor looks up tv_name as a
 * TextView and flow_skus as a FlowLayout and stores them in the holder, and unbind sets both
 * fields back to null.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.wefika.flowlayout.FlowLayout;

public class GoodsAttrsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsAttrsAdapter.ViewHolder target;

  @UiThread
  public GoodsAttrsAdapter$ViewHolder_ViewBinding(GoodsAttrsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.flowSkus = Utils.findRequiredViewAsType(source, R.id.flow_skus, "field 'flowSkus'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttrsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.flowSkus = null;
  }
}
