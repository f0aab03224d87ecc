/*
 * Wires FreeTastDetailActivity's layout views into its fields and routes clicks on seven of them
 * to its onViewClicked method, then undoes all of that in unbind. The constructor finds each view
 * under one root view and stores it on the activity. For clickable views it also keeps its own
 * reference, so the listener can be removed later. unbind must run once after the constructor, and
 * a second call throws. A missing id or a view of the wrong class makes the constructor throw part
 * way, which leaves the views bound before it set.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miverio.tools.countdown.CountMinusView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class FreeTastDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a repeated
   * call.
   */
  private FreeTastDetailActivity target;

  /**
   * Each ...ClickView field holds a view that got a click listener, so unbind can detach it. Four
   * of them (img_left, tv_share, tv_activity_rule, img_goods_detail_indicator) are held only here
   * and not on the activity.
   */
  private View backTopClickView;

  private View buttonClickView;

  private View seeMoreClickView;

  private View imgLeftClickView;

  private View shareClickView;

  private View activityRuleClickView;

  private View indicatorClickView;

  /**
   * Uses the decor view as the search root, so the activity's content view must already be set
   * when this runs.
   */
  @androidx.annotation.UiThread
  public FreeTastDetailActivity_ViewBinding(FreeTastDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @androidx.annotation.UiThread
  public FreeTastDetailActivity_ViewBinding(final FreeTastDetailActivity target, View source) {
    this.target = target;

    View view;
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.tv_apply_number, "field 'tvApplyNumber'", TextView.class);
    target.tvLimitNumber = Utils.findRequiredViewAsType(source, R.id.tv_limit_number, "field 'tvLimitNumber'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // Kept as a plain View with no cast, so a view of any class with id bg_vm is accepted.
    target.titleBarBgView = Utils.findRequiredView(source, R.id.bg_vm, "field 'titleBarBgView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestScrollView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
    // The description names both the field and the handler, so a missing ll_back_top reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.ll_back_top, "field 'llBackTop' and method 'onViewClicked'");
    target.llBackTop = Utils.castView(view, R.id.ll_back_top, "field 'llBackTop'", BLLinearLayout.class);
    backTopClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked once. The handlers all share one target method, which
    // must tell the clicked views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", BLTextView.class);
    buttonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llJiezhi = Utils.findRequiredViewAsType(source, R.id.ll_jiezhi, "field 'llJiezhi'", LinearLayout.class);
    target.llKaijiang = Utils.findRequiredViewAsType(source, R.id.ll_kaijiang, "field 'llKaijiang'", LinearLayout.class);
    target.tvKaijiang = Utils.findRequiredViewAsType(source, R.id.tv_kaijiang, "field 'tvKaijiang'", TextView.class);
    target.countMinusView = Utils.findRequiredViewAsType(source, R.id.count_minus, "field 'countMinusView'", CountMinusView.class);
    target.llGeted = Utils.findRequiredViewAsType(source, R.id.ll_geted, "field 'llGeted'", LinearLayout.class);
    target.rcGeted = Utils.findRequiredViewAsType(source, R.id.rc_geted, "field 'rcGeted'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_more, "field 'llSeeMore' and method 'onViewClicked'");
    target.llSeeMore = Utils.castView(view, R.id.ll_see_more, "field 'llSeeMore'", LinearLayout.class);
    seeMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // img_left gets no activity field, only a listener, so the activity sees this view only
    // through the click callback.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_rule, "method 'onViewClicked'");
    activityRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_goods_detail_indicator, "method 'onViewClicked'");
    indicatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastDetailActivity target = this.target;
    // A second call finds target already null and fails here rather than with a
    // NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the binding drops its reference to the activity even if a
    // later step throws.
    this.target = null;

    // After this, any activity code that reads these fields gets null.
    target.bannerView = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvApplyNumber = null;
    target.tvLimitNumber = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.titleBarBgView = null;
    target.scrollView = null;
    target.topView = null;
    target.flWeb = null;
    target.llBackTop = null;
    target.llWeb = null;
    target.stateFrameLayout = null;
    target.tvButton = null;
    target.llJiezhi = null;
    target.llKaijiang = null;
    target.tvKaijiang = null;
    target.countMinusView = null;
    target.llGeted = null;
    target.rcGeted = null;
    target.llSeeMore = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener.
    backTopClickView.setOnClickListener(null);
    backTopClickView = null;
    buttonClickView.setOnClickListener(null);
    buttonClickView = null;
    seeMoreClickView.setOnClickListener(null);
    seeMoreClickView = null;
    imgLeftClickView.setOnClickListener(null);
    imgLeftClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    activityRuleClickView.setOnClickListener(null);
    activityRuleClickView = null;
    indicatorClickView.setOnClickListener(null);
    indicatorClickView = null;
  }
}
