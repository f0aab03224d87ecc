/*
 * Binds the views of a RefundApplyActivity's layout to the activity's fields and sends clicks on
 * four views to its onViewClicked, then undoes both in unbind. The constructor looks up each view
 * by id under a root view and throws when a required id is missing or has the wrong type. The four
 * clickable views are kept in fields so that unbind can detach their listeners. unbind may run
 * once after construction, and a second call throws.
 */
package com.fenrofen.becheery.ui.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null and uses that null to detect a
   * second call.
   */
  private RefundApplyActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it. The same holds for the other
   * three view fields.
   */
  private View tvSubmitView;

  private View rlApplyServiceView;

  private View llApplyReasonView;

  private View llContainerView;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    // The window's decor view is the root, so ids anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    View view;
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.tvChooseService = Utils.findRequiredViewAsType(source, R.id.tv_choose_service, "field 'tvChooseService'", TextView.class);
    target.tvChooseReason = Utils.findRequiredViewAsType(source, R.id.tv_choose_reason, "field 'tvChooseReason'", TextView.class);
    target.rcImage = Utils.findRequiredViewAsType(source, R.id.rc_image, "field 'rcImage'", RecyclerView.class);
    // tv_submit needs both a field and a click listener, so the raw view is fetched first and cast
    // afterwards instead of going through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just
    // dispatched, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTuikuanMoneyStar = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_money_star, "field 'tvTuikuanMoneyStar'", TextView.class);
    // rl_apply_service, ll_apply_reason and ll_container have no field in the activity and serve
    // only as click sources. They share onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_apply_service, "method 'onViewClicked'");
    rlApplyServiceView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_reason, "method 'onViewClicked'");
    llApplyReasonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onViewClicked'");
    llContainerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateFrameLayout = null;
    target.etDescription = null;
    target.etMoney = null;
    target.tvChooseService = null;
    target.tvChooseReason = null;
    target.rcImage = null;
    target.tvSubmit = null;
    target.tvTuikuanMoneyStar = null;

    // Removing the listeners drops the anonymous listeners' captured reference to target, so the
    // views no longer keep the activity reachable.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlApplyServiceView.setOnClickListener(null);
    rlApplyServiceView = null;
    llApplyReasonView.setOnClickListener(null);
    llApplyReasonView = null;
    llContainerView.setOnClickListener(null);
    llContainerView = null;
  }
}
