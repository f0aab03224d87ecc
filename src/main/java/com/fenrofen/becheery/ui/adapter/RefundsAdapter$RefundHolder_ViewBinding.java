/*
 * Attaches a RefundsAdapter.RefundHolder to the views of one inflated row, and later detaches it.
 * The constructor looks up seven ids under the given root and stores each typed view in the
 * matching holder field. unbind clears the holder reference and each of those fields, and it may
 * run only once per binding.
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

public class RefundsAdapter$RefundHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private RefundsAdapter.RefundHolder target;

  @UiThread
  public RefundsAdapter$RefundHolder_ViewBinding(RefundsAdapter.RefundHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when an id is
    // absent or the view has another class. A layout missing any of these views therefore fails
    // here, not later with a null.
    target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    target.tvRefundState = Utils.findRequiredViewAsType(source, R.id.tv_refund_state, "field 'tvRefundState'", TextView.class);
    target.tvToDetail = Utils.findRequiredViewAsType(source, R.id.tv_to_detail, "field 'tvToDetail'", BLTextView.class);
    target.tvEditRefund = Utils.findRequiredViewAsType(source, R.id.tv_edit_refund, "field 'tvEditRefund'", BLTextView.class);
    target.tvCancelRefund = Utils.findRequiredViewAsType(source, R.id.tv_cancel_refund, "field 'tvCancelRefund'", BLTextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.llActionLayout = Utils.findRequiredViewAsType(source, R.id.ll_action_layout, "field 'llActionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundsAdapter.RefundHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefundType = null;
    target.tvRefundState = null;
    target.tvToDetail = null;
    target.tvEditRefund = null;
    target.tvCancelRefund = null;
    target.rcList = null;
    target.llActionLayout = null;
  }
}
