/*
 * Binds the order detail screen's views to fields of an OrderDetailActivity and sends clicks on
 * eleven views to its single onViewClicked handler. The constructor looks up each view by resource
 * id in the source tree and casts it where a typed field needs it. It also keeps its own reference
 * to every clickable view so that unbind can detach the listeners later. unbind may run once: it
 * drops the target, clears every bound field, then removes each click listener, and a second call
 * throws. All buttons share one handler, so the View passed in is the only thing that tells them
 * apart.
 */
package com.fenrofen.becheery.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miverio.tools.countdown.CountMinusView;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from target.tvToPay so unbind can still reach the view and clear its listener after
   * the target's field has been nulled.
   */
  private View tvToPayView;

  private View tvDeleteOrderView;

  private View tvCancelOrderView;

  private View tvConfirmReceiveView;

  private View tvToLogisticsView;

  private View tvExtendReceiveView;

  private View tvBuyAgainView;

  private View tvApplyRefundView;

  private View tvRefundStatusView;

  /**
   * imgLeft and btnCallService have no field on the activity, so these two references are the only
   * way unbind can reach their listeners.
   */
  private View imgLeftView;

  private View btnCallServiceView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The window's decor view is the root for every lookup, so each id must exist somewhere in the
    // activity's content; a missing required id makes the lookup fail with an exception naming the
    // field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so one lookup serves the field, the saved
    // reference for unbind and the listener.
    View view;
    // The quoted description is used only in the failure message when the id is missing or the
    // view has a different type.
    target.llCounter = Utils.findRequiredViewAsType(source, R.id.ll_counter, "field 'llCounter'", LinearLayout.class);
    target.tvTipName = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tvTipName'", TextView.class);
    target.tvTipDesc = Utils.findRequiredViewAsType(source, R.id.tv_tip_desc, "field 'tvTipDesc'", TextView.class);
    // Found untyped first because the same view feeds both a field and a click handler; castView
    // then checks that it is a BLTextView.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", BLTextView.class);
    tvToPayView = view;
    // DebouncingOnClickListener ignores clicks until the previous one has been posted back to the
    // main thread, and that state is shared by all such listeners, so a quick double tap on pay,
    // or two buttons hit in the same frame, gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder' and method 'onViewClicked'");
    target.tvDeleteOrder = Utils.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'", BLTextView.class);
    tvDeleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", BLTextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_receive, "field 'tvConfirmReceive' and method 'onViewClicked'");
    target.tvConfirmReceive = Utils.castView(view, R.id.tv_confirm_receive, "field 'tvConfirmReceive'", BLTextView.class);
    tvConfirmReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_logistics, "field 'tvToLogistics' and method 'onViewClicked'");
    target.tvToLogistics = Utils.castView(view, R.id.tv_to_logistics, "field 'tvToLogistics'", BLTextView.class);
    tvToLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extend_receive, "field 'tvExtendReceive' and method 'onViewClicked'");
    target.tvExtendReceive = Utils.castView(view, R.id.tv_extend_receive, "field 'tvExtendReceive'", BLTextView.class);
    tvExtendReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain' and method 'onViewClicked'");
    target.tvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'", BLTextView.class);
    tvBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_refund, "field 'tvApplyRefund' and method 'onViewClicked'");
    target.tvApplyRefund = Utils.castView(view, R.id.tv_apply_refund, "field 'tvApplyRefund'", BLTextView.class);
    tvApplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are bound directly with a type check and get no saved
    // reference.
    target.llActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'llActionLayout'", LinearLayout.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tv_ship_name, "field 'tvShipName'", TextView.class);
    target.tvShipAddress = Utils.findRequiredViewAsType(source, R.id.tv_ship_address, "field 'tvShipAddress'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.rcAmount = Utils.findRequiredViewAsType(source, R.id.rc_amount, "field 'rcAmount'", RecyclerView.class);
    target.rcPayment = Utils.findRequiredViewAsType(source, R.id.rc_payment, "field 'rcPayment'", RecyclerView.class);
    target.tvPriceDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc1, "field 'tvPriceDesc1'", TextView.class);
    target.tvPriceDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc2, "field 'tvPriceDesc2'", TextView.class);
    target.rcOrderStatus = Utils.findRequiredViewAsType(source, R.id.rc_order_status, "field 'rcOrderStatus'", RecyclerView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.countMinus = Utils.findRequiredViewAsType(source, R.id.count_minus, "field 'countMinus'", CountMinusView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRefundStatus is both a field and clickable, so it follows the same look up, cast, save and
    // listen steps as the action buttons above.
    view = Utils.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus' and method 'onViewClicked'");
    target.tvRefundStatus = Utils.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'", BLTextView.class);
    tvRefundStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRefundStatus = Utils.findRequiredViewAsType(source, R.id.ll_refund_status, "field 'llRefundStatus'", LinearLayout.class);
    // The description names only the method because there is no field; the view is looked up only
    // to attach its listener.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_service, "method 'onViewClicked'");
    btnCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // after the binding drops its reference.
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the view tree, so the views can be
    // collected even if the activity object lives on.
    target.llCounter = null;
    target.tvTipName = null;
    target.tvTipDesc = null;
    target.tvToPay = null;
    target.tvDeleteOrder = null;
    target.tvCancelOrder = null;
    target.tvConfirmReceive = null;
    target.tvToLogistics = null;
    target.tvExtendReceive = null;
    target.tvBuyAgain = null;
    target.tvApplyRefund = null;
    target.llActionLayout = null;
    target.tvShipName = null;
    target.tvShipAddress = null;
    target.tvPhoneNumber = null;
    target.rcGoods = null;
    target.rcAmount = null;
    target.rcPayment = null;
    target.tvPriceDesc1 = null;
    target.tvPriceDesc2 = null;
    target.rcOrderStatus = null;
    target.stateFrameLayout = null;
    target.countMinus = null;
    target.tvTitle = null;
    target.tvRefundStatus = null;
    target.llRefundStatus = null;

    // Each anonymous listener captures target, so removing them stops the views from holding the
    // activity.
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
    tvDeleteOrderView.setOnClickListener(null);
    tvDeleteOrderView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvConfirmReceiveView.setOnClickListener(null);
    tvConfirmReceiveView = null;
    tvToLogisticsView.setOnClickListener(null);
    tvToLogisticsView = null;
    tvExtendReceiveView.setOnClickListener(null);
    tvExtendReceiveView = null;
    tvBuyAgainView.setOnClickListener(null);
    tvBuyAgainView = null;
    tvApplyRefundView.setOnClickListener(null);
    tvApplyRefundView = null;
    tvRefundStatusView.setOnClickListener(null);
    tvRefundStatusView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    btnCallServiceView.setOnClickListener(null);
    btnCallServiceView = null;
  }
}
