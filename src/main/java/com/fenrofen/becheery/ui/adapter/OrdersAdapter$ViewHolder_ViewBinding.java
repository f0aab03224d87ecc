/*
 * Finds the twelve views of an order row by id and stores them in OrdersAdapter.ViewHolder. They
 * are the date and status texts, the nested goods RecyclerView, the price summary, seven
 * BLTextView action views and the LinearLayout that holds them. ButterKnife.bind creates this
 * binding at the start of the holder's constructor, so every field is set before that constructor
 * configures rcList. unbind nulls all twelve fields and may run only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class OrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, and a later unbind then throws.
   */
  private OrdersAdapter.ViewHolder target;

  @UiThread
  public OrdersAdapter$ViewHolder_ViewBinding(OrdersAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_order lacks the id or the view there has another type, so the
    // holder never starts with a null field.
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    // The view is checked as a RecyclerView, which the holder relies on when it sets a layout
    // manager, decoration and adapter on it right after binding.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.tvPriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_price_desc, "field 'tvPriceDesc'", TextView.class);
    // The seven action views must be BLTextView in item_order. A plain TextView under any of these
    // ids would make the lookup throw.
    target.tvExtendReceive = Utils.findRequiredViewAsType(source, R.id.tv_extend_receive, "field 'tvExtendReceive'", BLTextView.class);
    target.tvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'tvDeleteOrder'", BLTextView.class);
    target.tvToLogistics = Utils.findRequiredViewAsType(source, R.id.tv_to_logistics, "field 'tvToLogistics'", BLTextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", BLTextView.class);
    target.tvBuyAgain = Utils.findRequiredViewAsType(source, R.id.tv_buy_again, "field 'tvBuyAgain'", BLTextView.class);
    target.tvConfirmReceive = Utils.findRequiredViewAsType(source, R.id.tv_confirm_receive, "field 'tvConfirmReceive'", BLTextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", BLTextView.class);
    target.llActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'llActionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersAdapter.ViewHolder target = this.target;
    // The target is cleared before its views, so a second call reaches this check and throws
    // instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDate = null;
    target.tvOrderState = null;
    target.rcList = null;
    target.tvPriceDesc = null;
    target.tvExtendReceive = null;
    target.tvDeleteOrder = null;
    target.tvToLogistics = null;
    target.tvCancelOrder = null;
    target.tvBuyAgain = null;
    target.tvConfirmReceive = null;
    target.tvToPay = null;
    target.llActionLayout = null;
  }
}
