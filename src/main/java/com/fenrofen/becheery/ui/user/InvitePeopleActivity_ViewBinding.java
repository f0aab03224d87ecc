/*
 * Binds InvitePeopleActivity's views from a layout root into its fields and wires five clickable
 * views to its single onViewClicked(View) handler, and unbind() reverses both. The constructor
 * finds each id under the source view, casts it and stores it on the activity. Views that get a
 * click handler are also kept in this object's own fields so their listeners can be removed later.
 * unbind() may be called only once; afterwards the activity's view fields are null and no listener
 * from this binding stays on the views.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLView;
import com.stx.xmarqueeview.XMarqueeView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class InvitePeopleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a second unbind() is detected
   * and rejected.
   */
  private InvitePeopleActivity target;

  /**
   * The clickable views are held here only so unbind() can detach their listeners; img_left and
   * tv_rule have no matching activity field at all.
   */
  private View rlRegisterNumberView;

  private View rlOrderNumberView;

  private View imgFloatWindowView;

  private View imgLeftView;

  private View tvRuleView;

  @UiThread
  public InvitePeopleActivity_ViewBinding(InvitePeopleActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePeopleActivity_ViewBinding(final InvitePeopleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.imgTopAd = Utils.findRequiredViewAsType(source, R.id.img_top_ad, "field 'imgTopAd'", ImageView.class);
    target.rcBaokuan = Utils.findRequiredViewAsType(source, R.id.rc_baokuan, "field 'rcBaokuan'", RecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marquee_view, "field 'marqueeView'", XMarqueeView.class);
    target.tvRegisterNumber = Utils.findRequiredViewAsType(source, R.id.tv_register_number, "field 'tvRegisterNumber'", TextView.class);
    target.vmRegisterNumberIndicator = Utils.findRequiredViewAsType(source, R.id.vm_register_number_indicator, "field 'vmRegisterNumberIndicator'", BLView.class);
    // The view is found as a plain View first, so the same instance can be cast into the activity
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.rl_register_number, "field 'rlRegisterNumber' and method 'onViewClicked'");
    target.rlRegisterNumber = Utils.castView(view, R.id.rl_register_number, "field 'rlRegisterNumber'", RelativeLayout.class);
    rlRegisterNumberView = view;
    // The debounced listener drops a click that arrives while an earlier one is still pending. It
    // passes the view on, so the shared onViewClicked can tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.vmOrderNumberIndicator = Utils.findRequiredViewAsType(source, R.id.vm_order_number_indicator, "field 'vmOrderNumberIndicator'", BLView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_number, "field 'rlOrderNumber' and method 'onViewClicked'");
    target.rlOrderNumber = Utils.castView(view, R.id.rl_order_number, "field 'rlOrderNumber'", RelativeLayout.class);
    rlOrderNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcRecord = Utils.findRequiredViewAsType(source, R.id.rc_record, "field 'rcRecord'", RecyclerView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_float_window, "field 'imgFloatWindow' and method 'onViewClicked'");
    target.imgFloatWindow = Utils.castView(view, R.id.img_float_window, "field 'imgFloatWindow'", ImageView.class);
    imgFloatWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestScrollView.class);
    target.tvRegisterCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_register_coupon_money, "field 'tvRegisterCouponMoney'", TextView.class);
    target.tvRegisterCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_register_coupon_desc, "field 'tvRegisterCouponDesc'", TextView.class);
    target.tvOrderCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_money, "field 'tvOrderCouponMoney'", TextView.class);
    target.tvOrderCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon_desc, "field 'tvOrderCouponDesc'", TextView.class);
    // Only a click handler is bound here; the view is never assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onViewClicked'");
    tvRuleView = view;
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
    InvitePeopleActivity target = this.target;
    // Guards against a second unbind, which would otherwise try to clear the fields of an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopAd = null;
    target.rcBaokuan = null;
    target.marqueeView = null;
    target.tvRegisterNumber = null;
    target.vmRegisterNumberIndicator = null;
    target.rlRegisterNumber = null;
    target.tvOrderNumber = null;
    target.vmOrderNumberIndicator = null;
    target.rlOrderNumber = null;
    target.rcRecord = null;
    target.stateFrameLayout = null;
    target.imgFloatWindow = null;
    target.scrollView = null;
    target.tvRegisterCouponMoney = null;
    target.tvRegisterCouponDesc = null;
    target.tvOrderCouponMoney = null;
    target.tvOrderCouponDesc = null;

    // The listeners are removed from the views themselves, because each anonymous listener holds a
    // reference to the activity.
    rlRegisterNumberView.setOnClickListener(null);
    rlRegisterNumberView = null;
    rlOrderNumberView.setOnClickListener(null);
    rlOrderNumberView = null;
    imgFloatWindowView.setOnClickListener(null);
    imgFloatWindowView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
