/*
 * Binds PointListActivity's view fields to views found by id under a source view, and sends
 * debounced clicks on the available-point label to the activity's onAvailPointLabelClicked. The
 * constructor does all binding at once; unbind clears each field and detaches the listener, and a
 * second unbind call throws.
 */
package com.fenrofen.becheery.ui.point;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.BcwSlidingTabLayout;

public class PointListActivity_ViewBinding implements Unbinder {
  private PointListActivity target;

  private View availPointLabelView;

  @UiThread
  public PointListActivity_ViewBinding(PointListActivity target) {
    // The window's decor view is the lookup root, so the activity's content must be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointListActivity_ViewBinding(final PointListActivity target, View source) {
    this.target = target;

    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", BcwSlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAvailPoint = Utils.findRequiredViewAsType(source, R.id.tv_avail_point, "field 'tvAvailPoint'", TextView.class);
    target.tvInvalidPoint = Utils.findRequiredViewAsType(source, R.id.tv_invalid_point, "field 'tvInvalidPoint'", TextView.class);
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bgaBanner'", BGABanner.class);
    // The label view is kept in a field only so that unbind can detach its listener; no target
    // field is set for it.
    availPointLabelView = Utils.findRequiredView(source, R.id.tv_avail_point_label, "method 'onAvailPointLabelClicked'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so rapid taps reach
    // the handler once.
    availPointLabelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvailPointLabelClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointListActivity target = this.target;
    // Nulling target marks the binding as spent, so a second unbind fails here instead of clearing
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewPager = null;
    target.tvAvailPoint = null;
    target.tvInvalidPoint = null;
    target.bgaBanner = null;

    availPointLabelView.setOnClickListener(null);
    availPointLabelView = null;
  }
}
