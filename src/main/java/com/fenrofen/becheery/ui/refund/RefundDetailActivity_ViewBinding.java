/*
 * Binds the refund detail screen's views to fields of RefundDetailActivity and sends clicks on
 * eight views to its single onViewClicked(View) handler, which tells them apart by the view passed
 * in. The two-argument constructor does every lookup against a root view. unbind() reverses that
 * by nulling each field on the activity and detaching each click listener. The clickable views are
 * also held in private fields here, because three of them (back image, call-service image,
 * copy-address text) have no field on the activity, and the activity's own fields are nulled
 * before the listeners are removed.
 */
package com.fenrofen.becheery.ui.refund;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * One instance serves one bound activity; target becomes null once unbind() has run, and that is
   * how a second unbind() is detected.
   */
  private RefundDetailActivity target;

  /**
   * Held only so unbind() can remove its click listener; the same goes for the other seven View
   * fields below.
   */
  private View tvCancelRefundView;

  private View tvEditRefundView;

  private View tvReapplyRefundView;

  private View tvInputExpressView;

  private View tvEditExpressView;

  private View imgLeftView;

  private View imgCallServiceView;

  private View tvCopyAddressView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws, with a message naming the field or method being bound, if the id
   * is missing from source or the view has the wrong type, so a layout change that drops or
   * retypes an id fails here instead of leaving a null field.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    target.rcProcess = Utils.findRequiredViewAsType(source, R.id.rc_process, "field 'rcProcess'", RecyclerView.class);
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rc_detail, "field 'rcDetail'", RecyclerView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'llActionLayout'", LinearLayout.class);
    // view is reused for each clickable view: it is found untyped first, then cast into the
    // activity field when there is one, stored for unbind(), and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel_refund, "field 'tvCancelRefund' and method 'onViewClicked'");
    target.tvCancelRefund = Utils.castView(view, R.id.tv_cancel_refund, "field 'tvCancelRefund'", BLTextView.class);
    tvCancelRefundView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // then forwards the clicked view to onViewClicked so the handler can see which button fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_refund, "field 'tvEditRefund' and method 'onViewClicked'");
    target.tvEditRefund = Utils.castView(view, R.id.tv_edit_refund, "field 'tvEditRefund'", BLTextView.class);
    tvEditRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reapply_refund, "field 'tvReapplyRefund' and method 'onViewClicked'");
    target.tvReapplyRefund = Utils.castView(view, R.id.tv_reapply_refund, "field 'tvReapplyRefund'", BLTextView.class);
    tvReapplyRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input_express, "field 'tvInputExpress' and method 'onViewClicked'");
    target.tvInputExpress = Utils.castView(view, R.id.tv_input_express, "field 'tvInputExpress'", BLTextView.class);
    tvInputExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_express, "field 'tvEditExpress' and method 'onViewClicked'");
    target.tvEditExpress = Utils.castView(view, R.id.tv_edit_express, "field 'tvEditExpress'", BLTextView.class);
    tvEditExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.tvExpressSn = Utils.findRequiredViewAsType(source, R.id.tv_express_sn, "field 'tvExpressSn'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    // The back image, call-service image and copy-address text only get a listener; the activity
    // has no field for them, so the private View field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_service, "method 'onViewClicked'");
    imgCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_address, "method 'onViewClicked'");
    tvCopyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because target was already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, so even if a later step
    // throws, a repeat call still fails at the check above.
    this.target = null;

    // After this the activity no longer holds these views and must not use them.
    target.rcProcess = null;
    target.rcGoods = null;
    target.rcDetail = null;
    target.llAddress = null;
    target.tvDescription = null;
    target.tvAddress = null;
    target.tvContactPhone = null;
    target.tvName = null;
    target.llActionLayout = null;
    target.tvCancelRefund = null;
    target.tvEditRefund = null;
    target.tvReapplyRefund = null;
    target.tvInputExpress = null;
    target.tvEditExpress = null;
    target.tvExpressCompany = null;
    target.tvExpressSn = null;
    target.llExpress = null;
    target.tvTitle = null;
    target.stateFrameLayout = null;

    // Listeners are removed through the stored views, not through the activity fields, because
    // those fields are already null and three of these views never had one.
    tvCancelRefundView.setOnClickListener(null);
    tvCancelRefundView = null;
    tvEditRefundView.setOnClickListener(null);
    tvEditRefundView = null;
    tvReapplyRefundView.setOnClickListener(null);
    tvReapplyRefundView = null;
    tvInputExpressView.setOnClickListener(null);
    tvInputExpressView = null;
    tvEditExpressView.setOnClickListener(null);
    tvEditExpressView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgCallServiceView.setOnClickListener(null);
    imgCallServiceView = null;
    tvCopyAddressView.setOnClickListener(null);
    tvCopyAddressView = null;
  }
}
