/*
 * Binds NewPeopleActivity's views from a layout root into its fields and attaches debounced click
 * listeners to three views. All three call the activity's onViewClicked(View), which receives the
 * clicked view to tell them apart. The views with listeners are also held in this object so
 * unbind() can remove the listeners after nulling the activity's fields; unbind() throws if it is
 * called twice.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class NewPeopleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind().
   */
  private NewPeopleActivity target;

  private View imgBottomAdView;

  private View imgLingquView;

  private View llCartView;

  @UiThread
  public NewPeopleActivity_ViewBinding(NewPeopleActivity target) {
    // Searches the whole window, so every required id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPeopleActivity_ViewBinding(final NewPeopleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the quoted text names the
    // field in the message.
    target.imgTopAd = Utils.findRequiredViewAsType(source, R.id.img_top_ad, "field 'imgTopAd'", ImageView.class);
    target.rcChaozhi = Utils.findRequiredViewAsType(source, R.id.rc_chaozhi, "field 'rcChaozhi'", RecyclerView.class);
    target.rcZhendian = Utils.findRequiredViewAsType(source, R.id.rc_zhendian, "field 'rcZhendian'", RecyclerView.class);
    // The view is found once as a View, then cast for the field and reused for the listener, so
    // both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.img_bottom_ad, "field 'imgBottomAd' and method 'onViewClicked'");
    target.imgBottomAd = Utils.castView(view, R.id.img_bottom_ad, "field 'imgBottomAd'", ImageView.class);
    imgBottomAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcCoupon = Utils.findRequiredViewAsType(source, R.id.rc_coupon, "field 'rcCoupon'", RecyclerView.class);
    target.tvCouponTotal = Utils.findRequiredViewAsType(source, R.id.tv_coupon_total, "field 'tvCouponTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_lingqu, "field 'imgLingqu' and method 'onViewClicked'");
    target.imgLingqu = Utils.castView(view, R.id.img_lingqu, "field 'imgLingqu'", ImageView.class);
    imgLingquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCouponPacking = Utils.findRequiredViewAsType(source, R.id.img_coupon_packing, "field 'imgCouponPacking'", ImageView.class);
    target.flCouponPacked = Utils.findRequiredViewAsType(source, R.id.fl_coupon_packed, "field 'flCouponPacked'", FrameLayout.class);
    target.imgCouponPacked = Utils.findRequiredViewAsType(source, R.id.img_coupon_packed, "field 'imgCouponPacked'", ImageView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    // ll_cart only gets a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_cart, "method 'onViewClicked'");
    llCartView = view;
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
    NewPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the null check instead of running the
    // clearing again.
    this.target = null;

    target.imgTopAd = null;
    target.rcChaozhi = null;
    target.rcZhendian = null;
    target.imgBottomAd = null;
    target.rcCoupon = null;
    target.tvCouponTotal = null;
    target.imgLingqu = null;
    target.imgCouponPacking = null;
    target.flCouponPacked = null;
    target.imgCouponPacked = null;
    target.stateFrameLayout = null;

    // The listeners are detached so the views no longer hold the anonymous listeners, which
    // reference the activity.
    imgBottomAdView.setOnClickListener(null);
    imgBottomAdView = null;
    imgLingquView.setOnClickListener(null);
    imgLingquView = null;
    llCartView.setOnClickListener(null);
    llCartView = null;
  }
}
