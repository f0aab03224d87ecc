/*
 * Wires a BottomBarFragment to its bottom-bar layout. The constructor looks up each view by id
 * inside the given root and stores it in the fragment's fields. Taps on the cart, profile,
 * category and home containers go to the fragment's onBottomClick. unbind reverses this once: it
 * clears the fields and detaches the four click listeners, so the fragment must not touch those
 * views afterwards.
 */
package com.fenrofen.becheery.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miverio.tools.badgeview.FillBadgeView;
import com.fenrofen.becheery.R;

/**
 * Holds the fragment until unbind runs; a null target means the binding has already been cleared.
 */
public class BottomBarFragment_ViewBinding implements Unbinder {
  private BottomBarFragment target;

  /**
   * Kept only so unbind can remove the cart container's listener; the other three view fields
   * below serve the same purpose.
   */
  private View llCartView;

  private View llProfileView;

  private View llCategoryView;

  private View rlHomeView;

  /**
   * The root view is passed in rather than taken from a window. Each required lookup fails with an
   * exception naming the field if the id is absent or has the wrong type.
   */
  @UiThread
  public BottomBarFragment_ViewBinding(final BottomBarFragment target, View _view) {
    this.target = target;

    View view;
    target.imgHome = Utils.findRequiredViewAsType(_view, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgHomeSelected = Utils.findRequiredViewAsType(_view, R.id.img_home_selected, "field 'imgHomeSelected'", ImageView.class);
    target.imgCart = Utils.findRequiredViewAsType(_view, R.id.img_cart, "field 'imgCart'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(_view, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.badgeCart = Utils.findRequiredViewAsType(_view, R.id.badge_cart, "field 'badgeCart'", FillBadgeView.class);
    target.llHome = Utils.findRequiredViewAsType(_view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    // One lookup serves both the field and the listener, so its message names both. The local view
    // is reused for every clickable container below.
    view = Utils.findRequiredView(_view, R.id.ll_cart, "field 'llCart' and method 'onBottomClick'");
    target.llCart = Utils.castView(view, R.id.ll_cart, "field 'llCart'", LinearLayout.class);
    llCartView = view;
    // A repeat tap that arrives before the previous click has been handled is dropped. Otherwise
    // the tapped view goes to onBottomClick, the one method shared by all four containers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    view = Utils.findRequiredView(_view, R.id.ll_profile, "field 'llProfile' and method 'onBottomClick'");
    target.llProfile = Utils.castView(view, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    llProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.imgCategory = Utils.findRequiredViewAsType(_view, R.id.img_category, "field 'imgCategory'", ImageView.class);
    view = Utils.findRequiredView(_view, R.id.ll_category, "field 'llCategory' and method 'onBottomClick'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(_view, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // rl_home has no field on the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(_view, R.id.rl_home, "method 'onBottomClick'");
    rlHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBarFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.imgHomeSelected = null;
    target.imgCart = null;
    target.imgProfile = null;
    target.badgeCart = null;
    target.llHome = null;
    target.llCart = null;
    target.llProfile = null;
    target.imgCategory = null;
    target.llCategory = null;
    target.llBottom = null;

    // Removing the listeners drops the link to the fragment that each anonymous listener holds
    // through target.
    llCartView.setOnClickListener(null);
    llCartView = null;
    llProfileView.setOnClickListener(null);
    llProfileView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    rlHomeView.setOnClickListener(null);
    rlHomeView = null;
  }
}
