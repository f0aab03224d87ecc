/*
 * Links OrderLogisticsFragment's four view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in source and fails if a view is missing or has the
 * wrong type. unbind nulls the fields so the fragment holds no stale views, and a second unbind
 * throws because target is already cleared.
 */
package com.fenrofen.becheery.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class OrderLogisticsFragment_ViewBinding implements Unbinder {
  private OrderLogisticsFragment target;

  @UiThread
  public OrderLogisticsFragment_ViewBinding(OrderLogisticsFragment target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLogisticsSn = Utils.findRequiredViewAsType(source, R.id.tv_logistics_sn, "field 'tvLogisticsSn'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderLogisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvCompany = null;
    target.tvLogisticsSn = null;
    target.rcList = null;
  }
}
