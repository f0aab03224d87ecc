/*
 * Binds five views of a refund-process row into the matching holder fields: the two indicator
 * LinearLayouts ll_indicator_bottom and ll_indicator_other, plus the state, date and description
 * TextViews. Each lookup throws if its view is missing or of another type, and unbind nulls all
 * five fields once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class RefundProcessAdapter$LogisticsViewHolder_ViewBinding implements Unbinder {
  private RefundProcessAdapter.LogisticsViewHolder target;

  @UiThread
  public RefundProcessAdapter$LogisticsViewHolder_ViewBinding(
      RefundProcessAdapter.LogisticsViewHolder target, View source) {
    this.target = target;

    // The indicator layouts are bound as LinearLayout, so the row layout must declare these ids
    // with that type or a subclass of it, or binding fails.
    target.llIndicatorBottom = Utils.findRequiredViewAsType(source, R.id.ll_indicator_bottom, "field 'llIndicatorBottom'", LinearLayout.class);
    target.llIndicatorOther = Utils.findRequiredViewAsType(source, R.id.ll_indicator_other, "field 'llIndicatorOther'", LinearLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProcessAdapter.LogisticsViewHolder target = this.target;
    // A second call reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llIndicatorBottom = null;
    target.llIndicatorOther = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvDescription = null;
  }
}
