/*
 * Connects an NyuanActivity's views to its fields and sends taps on six of its views to its single
 * onViewClicked method, then undoes all of it in unbind. The constructor looks up each required
 * view by id under the source view, casts it to the field's type, and assigns it straight into the
 * activity. The six clickable views are also kept in private fields so unbind can detach their
 * listeners later. unbind may run only once, because the first call clears target and a second
 * call then throws.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLEditText;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NyuanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the marker that bindings are still
   * live.
   */
  private NyuanActivity target;

  /**
   * This and the five fields below keep the clicked views only so unbind can remove their
   * listeners and drop the references.
   */
  private View clGrayView;

  private View tvDoBackView;

  /**
   * img_left, tv_add_cart, tv_buy and cl_bottom have no activity field, so these references are
   * the only handle on those views.
   */
  private View imgLeftView;

  private View tvAddCartView;

  private View tvBuyView;

  private View clBottomView;

  @UiThread
  public NyuanActivity_ViewBinding(NyuanActivity target) {
    // With no source given, lookups search the whole window through its decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NyuanActivity_ViewBinding(final NyuanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails at once with an exception naming the field
    // from the description string.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.tvYixuan = Utils.findRequiredViewAsType(source, R.id.tv_yixuan, "field 'tvYixuan'", TextView.class);
    target.tvDiff = Utils.findRequiredViewAsType(source, R.id.tv_diff, "field 'tvDiff'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.cl_gray, "field 'clGray' and method 'onViewClicked'");
    target.clGray = Utils.castView(view, R.id.cl_gray, "field 'clGray'", BLConstraintLayout.class);
    clGrayView = view;
    // Each listener is a debouncing listener, so rapid repeat taps are dropped before they reach
    // onViewClicked, and every tap passes the tapped view so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.etSearchWord = Utils.findRequiredViewAsType(source, R.id.et_search_word, "field 'etSearchWord'", BLEditText.class);
    target.clDoLayout = Utils.findRequiredViewAsType(source, R.id.cl_do_layout, "field 'clDoLayout'", ConstraintLayout.class);
    target.pbDoFloat = Utils.findRequiredViewAsType(source, R.id.pb_do_float, "field 'pbDoFloat'", ProgressBar.class);
    target.tvDoName = Utils.findRequiredViewAsType(source, R.id.tv_do_name, "field 'tvDoName'", TextView.class);
    target.tvDoFinish = Utils.findRequiredViewAsType(source, R.id.tv_do_finish, "field 'tvDoFinish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_do_back, "field 'tvDoBack' and method 'onViewClicked'");
    target.tvDoBack = Utils.castView(view, R.id.tv_do_back, "field 'tvDoBack'", TextView.class);
    tvDoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click binding here: the view is required to exist but is never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
    tvAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bottom, "method 'onViewClicked'");
    clBottomView = view;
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
    NyuanActivity target = this.target;
    // A second unbind, or unbind after an earlier one, ends here because target was cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above holds even if a later step throws.
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.imgBanner = null;
    target.tvYixuan = null;
    target.tvDiff = null;
    target.llList = null;
    target.clGray = null;
    target.stateFrameLayout = null;
    target.etSearchWord = null;
    target.clDoLayout = null;
    target.pbDoFloat = null;
    target.tvDoName = null;
    target.tvDoFinish = null;
    target.tvDoBack = null;

    // Removing the listeners releases the anonymous listeners, which each hold the activity
    // through the captured target.
    clGrayView.setOnClickListener(null);
    clGrayView = null;
    tvDoBackView.setOnClickListener(null);
    tvDoBackView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvAddCartView.setOnClickListener(null);
    tvAddCartView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    clBottomView.setOnClickListener(null);
    clBottomView = null;
  }
}
