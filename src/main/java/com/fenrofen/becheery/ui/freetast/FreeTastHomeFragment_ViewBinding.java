/*
 * Binds FreeTastHomeFragment's views into its fields, attaches click handlers to nine views, and
 * releases both in unbind. All lookups start from the source view passed in, not from a window.
 * Eight views send clicks to onViewClicked and tv_go_home sends them to onStateFrameViewClicked,
 * so each handler must branch on the view id. unbind may run only once, and a missing or mistyped
 * view makes the constructor throw.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomNestScrollView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class FreeTastHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private FreeTastHomeFragment target;

  /**
   * These references exist so unbind can detach each listener. Seven of the views (tv_go_home,
   * img_left, tv_activity_rule, tv_go_home2, tv_go_cart, tv_go_top, img_shou) have no field on the
   * fragment.
   */
  private View imgFloatWindowClickView;

  private View circleToolboxClickView;

  private View goHomeClickView;

  private View imgLeftClickView;

  private View activityRuleClickView;

  private View goHome2ClickView;

  private View goCartClickView;

  private View goTopClickView;

  private View imgShouClickView;

  /**
   * This is the only constructor, so the caller must supply the root view. If an exception is
   * thrown part way, the fields bound before it stay set.
   */
  @androidx.annotation.UiThread
  public FreeTastHomeFragment_ViewBinding(final FreeTastHomeFragment target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
    // img_float_window is both stored as an ImageView and clickable, so the cast and the listener
    // share the single lookup held in view.
    view = Utils.findRequiredView(source, R.id.img_float_window, "field 'imgFloatWindow' and method 'onViewClicked'");
    target.imgFloatWindow = Utils.castView(view, R.id.img_float_window, "field 'imgFloatWindow'", ImageView.class);
    imgFloatWindowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestScrollView.class);
    target.rcNew = Utils.findRequiredViewAsType(source, R.id.rc_new, "field 'rcNew'", RecyclerView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.rcHistory = Utils.findRequiredViewAsType(source, R.id.rc_history, "field 'rcHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    // bg_vm is kept as a plain View, so its class is not checked.
    target.titleBarBgView = Utils.findRequiredView(source, R.id.bg_vm, "field 'titleBarBgView'");
    // circle_toolbox and rll_toolbox are separate RLinearLayout views, and only circle_toolbox
    // receives clicks.
    view = Utils.findRequiredView(source, R.id.circle_toolbox, "field 'circleToolbox' and method 'onViewClicked'");
    target.circleToolbox = Utils.castView(view, R.id.circle_toolbox, "field 'circleToolbox'", RLinearLayout.class);
    circleToolboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rllToolbox = Utils.findRequiredViewAsType(source, R.id.rll_toolbox, "field 'rllToolbox'", RLinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The only binding here whose clicks go to onStateFrameViewClicked instead of onViewClicked.
    // Renaming that handler means changing this call too.
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
    goHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStateFrameViewClicked(clickedView);
      }
    });
    // From here on, views get a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftClickView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_go_home2, "method 'onViewClicked'");
    goHome2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_cart, "method 'onViewClicked'");
    goCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_top, "method 'onViewClicked'");
    goTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shou, "method 'onViewClicked'");
    imgShouClickView = view;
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
    FreeTastHomeFragment target = this.target;
    // A repeated unbind stops here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment holds none of these views, and any code reading them sees null.
    target.topView = null;
    target.refreshLayout = null;
    target.stateFrameLayout = null;
    target.bannerView = null;
    target.imgFloatWindow = null;
    target.scrollView = null;
    target.rcNew = null;
    target.llNew = null;
    target.rcHistory = null;
    target.llHistory = null;
    target.titleBarBgView = null;
    target.circleToolbox = null;
    target.rllToolbox = null;
    target.llBottom = null;

    // Detaching each listener removes the path from the view back to the fragment through its
    // anonymous listener.
    imgFloatWindowClickView.setOnClickListener(null);
    imgFloatWindowClickView = null;
    circleToolboxClickView.setOnClickListener(null);
    circleToolboxClickView = null;
    goHomeClickView.setOnClickListener(null);
    goHomeClickView = null;
    imgLeftClickView.setOnClickListener(null);
    imgLeftClickView = null;
    activityRuleClickView.setOnClickListener(null);
    activityRuleClickView = null;
    goHome2ClickView.setOnClickListener(null);
    goHome2ClickView = null;
    goCartClickView.setOnClickListener(null);
    goCartClickView = null;
    goTopClickView.setOnClickListener(null);
    goTopClickView = null;
    imgShouClickView.setOnClickListener(null);
    imgShouClickView = null;
  }
}
