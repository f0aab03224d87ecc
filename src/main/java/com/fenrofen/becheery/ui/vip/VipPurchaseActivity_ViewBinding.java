/*
 * Connects VipPurchaseActivity's layout to its fields and click handlers through ButterKnife's
 * Unbinder. The constructor looks up each id under a root view, assigns ten views to the
 * activity's fields, and attaches debounced listeners to six views that call onViewClicked or
 * onSwitchPayment. Views that carry a listener are also kept here so unbind can detach them. A
 * missing id or a view of the wrong type makes the constructor throw, so the activity's layout
 * must be in place first; unbind clears everything and may be called only once.
 */
package com.fenrofen.becheery.ui.vip;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class VipPurchaseActivity_ViewBinding implements Unbinder {
  private VipPurchaseActivity target;

  private View tvPayView;

  private View imgShensuoView;

  private View imgLeftView;

  private View tvProtocolView;

  private View llWxpayView;

  private View llAlipayView;

  @UiThread
  public VipPurchaseActivity_ViewBinding(VipPurchaseActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPurchaseActivity_ViewBinding(final VipPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a RecyclerView; the
    // quoted text names the field in that error.
    target.rcGrid = Utils.findRequiredViewAsType(source, R.id.rc_grid, "field 'rcGrid'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", BLTextView.class);
    tvPayView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a fast double tap on pay reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgWxpayCheck = Utils.findRequiredViewAsType(source, R.id.img_wxpay_check, "field 'imgWxpayCheck'", ImageView.class);
    target.imgAlipayCheck = Utils.findRequiredViewAsType(source, R.id.img_alipay_check, "field 'imgAlipayCheck'", ImageView.class);
    target.rlGrid = Utils.findRequiredViewAsType(source, R.id.rl_grid, "field 'rlGrid'", BLRelativeLayout.class);
    // imgShensuo, ll_wxpay and ll_alipay all call onSwitchPayment with the clicked view, so that
    // method can tell which one fired from the view it is given.
    view = Utils.findRequiredView(source, R.id.img_shensuo, "field 'imgShensuo' and method 'onSwitchPayment'");
    target.imgShensuo = Utils.castView(view, R.id.img_shensuo, "field 'imgShensuo'", ImageView.class);
    imgShensuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchPayment(p0);
      }
    });
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    // img_left has no activity field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay, "method 'onSwitchPayment'");
    llWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchPayment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onSwitchPayment'");
    llAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchPayment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPurchaseActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws instead
    // of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcGrid = null;
    target.imgTop = null;
    target.topView = null;
    target.rcList = null;
    target.tvPay = null;
    target.imgWxpayCheck = null;
    target.imgAlipayCheck = null;
    target.rlGrid = null;
    target.imgShensuo = null;
    target.stateFrameLayout = null;

    // Each anonymous listener captures target, so clearing them keeps the views from holding the
    // activity after unbind.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    imgShensuoView.setOnClickListener(null);
    imgShensuoView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llWxpayView.setOnClickListener(null);
    llWxpayView = null;
    llAlipayView.setOnClickListener(null);
    llAlipayView = null;
  }
}
