/*
 * Connects OrderConfirmActivity to its layout. The constructor finds each required view by id and
 * fills fifteen activity fields. It sends clicks from five views to the single onViewClicked,
 * which must tell them apart by the view passed in. Those five views are kept here so that unbind
 * can detach their listeners. Bind after the content view is set, and unbind exactly once.
 */
package com.fenrofen.becheery.ui.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  /**
   * This field and the four below are held only for unbind. tv_submit and tv_open_vip have no
   * activity field, while ll_open_vip is a field with no click listener.
   */
  private View viewLlAddAddress;

  private View viewClHasAddress;

  private View viewClDiscount;

  private View viewTvSubmit;

  private View viewTvOpenVip;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches from the window's decor view, so the layout must already be set or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one step. A missing id, or a view of another class,
    // makes the lookup throw with the field named in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.rcFee = Utils.findRequiredViewAsType(source, R.id.rc_fee, "field 'rcFee'", RecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    // A view that is both a field and a click target is looked up once, then cast to the field's
    // type. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onViewClicked'");
    target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", LinearLayout.class);
    viewLlAddAddress = view;
    // The debouncing listener ignores clicks that come in before the previous click's reset has
    // run on the main thread. This keeps a double tap from acting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_has_address, "field 'clHasAddress' and method 'onViewClicked'");
    target.clHasAddress = Utils.castView(view, R.id.cl_has_address, "field 'clHasAddress'", ConstraintLayout.class);
    viewClHasAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", TextView.class);
    target.llOpenVip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'llOpenVip'", LinearLayout.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_discount, "field 'clDiscount' and method 'onViewClicked'");
    target.clDiscount = Utils.castView(view, R.id.cl_discount, "field 'clDiscount'", ConstraintLayout.class);
    viewClDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXiaoyuganDesc = Utils.findRequiredViewAsType(source, R.id.tv_xiaoyugan_desc, "field 'tvXiaoyuganDesc'", TextView.class);
    // Only the reference is bound. No change listener is attached here, so the activity must read
    // or listen to the switch itself.
    target.swXiaoyugan = Utils.findRequiredViewAsType(source, R.id.sw_xiaoyugan, "field 'swXiaoyugan'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
    viewTvOpenVip = view;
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
    OrderConfirmActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is cleared, so the activity no longer holds its views. Code
    // that runs afterwards will find these fields null.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rcGoods = null;
    target.rcFee = null;
    target.tvTotalCount = null;
    target.tvTotalAmount = null;
    target.llAddAddress = null;
    target.clHasAddress = null;
    target.tvCouponDesc = null;
    target.llOpenVip = null;
    target.stateFrameLayout = null;
    target.clDiscount = null;
    target.tvXiaoyuganDesc = null;
    target.swXiaoyugan = null;

    // Detaching the listeners drops the anonymous listeners and the activity reference each of
    // them captures.
    viewLlAddAddress.setOnClickListener(null);
    viewLlAddAddress = null;
    viewClHasAddress.setOnClickListener(null);
    viewClHasAddress = null;
    viewClDiscount.setOnClickListener(null);
    viewClDiscount = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewTvOpenVip.setOnClickListener(null);
    viewTvOpenVip = null;
  }
}
