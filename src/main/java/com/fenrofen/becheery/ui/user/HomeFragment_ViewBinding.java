/*
 * Connects a HomeFragment's view fields and click handlers to the views of an inflated layout, and
 * undoes that wiring on unbind. The constructor looks up each id under the source view, casts it
 * to the field's type, and attaches debounced click listeners that forward to onFloatViewClicked
 * and onSearchViewClicked. It keeps those two views so unbind can detach their listeners.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomRecyclerView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewFloatWindow;

  private View viewSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.rcBody = Utils.findRequiredViewAsType(source, R.id.rc_body, "field 'rcBody'", CustomRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.home_top_view, "field 'topView'");
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
    // The float window view is looked up once and serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.img_float_window, "field 'imgFloatWindow' and method 'onFloatViewClicked'");
    target.imgFloatWindow = Utils.castView(view, R.id.img_float_window, "field 'imgFloatWindow'", ImageView.class);
    viewFloatWindow = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's debounce
    // has reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatViewClicked(v);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.imgSearchBg = Utils.findRequiredViewAsType(source, R.id.img_search_bg, "field 'imgSearchBg'", ImageView.class);
    target.tvDefaultWord = Utils.findRequiredViewAsType(source, R.id.tv_default_word, "field 'tvDefaultWord'", TextView.class);
    target.rlFloatTab = Utils.findRequiredViewAsType(source, R.id.rl_float_tab, "field 'rlFloatTab'", RelativeLayout.class);
    target.rcFloat = Utils.findRequiredViewAsType(source, R.id.rc_float, "field 'rcFloat'", RecyclerView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    // The search container has no field; it is looked up only to receive a click handler.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onSearchViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcBody = null;
    target.refreshLayout = null;
    target.topView = null;
    target.rlBackground = null;
    target.imgFloatWindow = null;
    target.imgBg = null;
    target.imgSearchBg = null;
    target.tvDefaultWord = null;
    target.rlFloatTab = null;
    target.rcFloat = null;
    target.stateFrameLayout = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // forwarding callbacks.
    viewFloatWindow.setOnClickListener(null);
    viewFloatWindow = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
