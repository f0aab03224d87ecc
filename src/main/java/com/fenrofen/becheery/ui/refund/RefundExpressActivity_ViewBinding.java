/*
 * Binds RefundExpressActivity's seven view fields from its layout and sends clicks on the content
 * area, submit button and carrier row to onViewClicked(View), which dispatches on the view id. The
 * constructor that takes only the activity uses its window's decor view as the root, so
 * setContentView must run first. unbind() may run once: it nulls the activity's fields, then
 * removes the three listeners through views held here, because the activity has no fields for
 * them.
 */
package com.fenrofen.becheery.ui.refund;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class RefundExpressActivity_ViewBinding implements Unbinder {
  private RefundExpressActivity target;

  private View llContentView;

  private View tvSubmitView;

  private View llExpressCompanyView;

  @UiThread
  public RefundExpressActivity_ViewBinding(RefundExpressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundExpressActivity_ViewBinding(final RefundExpressActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw with the quoted field name, so layout
    // ids and field types must stay in step.
    target.etExpressSn = Utils.findRequiredViewAsType(source, R.id.et_express_sn, "field 'etExpressSn'", EditText.class);
    target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tv_express_company, "field 'tvExpressCompany'", TextView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    View view;
    // Clickable views are only found, stored for unbind() and given a listener; none is written to
    // an activity field.
    view = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    llContentView = view;
    // The debouncing listener forwards the clicked view, and the activity's own click wrapper then
    // applies a further fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_express_company, "method 'onViewClicked'");
    llExpressCompanyView = view;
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
    RefundExpressActivity target = this.target;
    // A second unbind() throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExpressSn = null;
    target.tvExpressCompany = null;
    target.stateFrameLayout = null;
    target.imgGoods = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;

    // Listeners are removed through the views stored here, because the activity never had fields
    // for these three.
    llContentView.setOnClickListener(null);
    llContentView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llExpressCompanyView.setOnClickListener(null);
    llExpressCompanyView = null;
  }
}
