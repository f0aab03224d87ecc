/*
 * Connects WebActivity's views to its fields. The constructor looks up each id under a source
 * root, by default the window's decor view, and assigns nine fields. Clicks on the back image and
 * the task back text go to onViewClicked through debouncing listeners. Every lookup is required,
 * so a layout lacking any of these ids fails while binding. unbind works once, nulling all fields
 * and detaching both listeners.
 */
package com.fenrofen.becheery.ui.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View imgBackView;

  private View tvDoBackView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view holds these views only after setContentView, which is why WebActivity sets
    // its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class throws,
    // with the field name in the message.
    target.flWeb = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'flWeb'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.clDoLayout = Utils.findRequiredViewAsType(source, R.id.cl_do_layout, "field 'clDoLayout'", ConstraintLayout.class);
    target.pbDoFloat = Utils.findRequiredViewAsType(source, R.id.pb_do_float, "field 'pbDoFloat'", ProgressBar.class);
    target.tvDoName = Utils.findRequiredViewAsType(source, R.id.tv_do_name, "field 'tvDoName'", TextView.class);
    target.tvDoFinish = Utils.findRequiredViewAsType(source, R.id.tv_do_finish, "field 'tvDoFinish'", TextView.class);
    // tvDoBack is both a field and a click source, so its view is also kept here for unbind to
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_do_back, "field 'tvDoBack' and method 'onViewClicked'");
    target.tvDoBack = Utils.castView(view, R.id.tv_do_back, "field 'tvDoBack'", TextView.class);
    tvDoBackView = view;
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
    WebActivity target = this.target;
    // Bindings can be cleared only once; the first call nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWeb = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.stateFrameLayout = null;
    target.clDoLayout = null;
    target.pbDoFloat = null;
    target.tvDoName = null;
    target.tvDoFinish = null;
    target.tvDoBack = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvDoBackView.setOnClickListener(null);
    tvDoBackView = null;
  }
}
