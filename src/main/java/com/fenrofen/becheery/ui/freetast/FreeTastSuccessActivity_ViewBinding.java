/*
 * Wires the success activity's views and clicks by id. The constructor finds the date text and the
 * list and stores them in the activity's fields, and attaches click listeners to the return-home
 * and share buttons. unbind undoes all of this, and only once.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class FreeTastSuccessActivity_ViewBinding implements Unbinder {
  private FreeTastSuccessActivity target;

  private View view2131297523;

  private View view2131297506;

  @UiThread
  public FreeTastSuccessActivity_ViewBinding(FreeTastSuccessActivity target) {
    // With no explicit root, the lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTastSuccessActivity_ViewBinding(final FreeTastSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    // Each button found is kept in a field so unbind can detach its listener.
    // DebouncingOnClickListener drops clicks that come too soon after another, and both buttons
    // call the same onViewClicked, which switches on the id.
    view = Utils.findRequiredView(source, R.id.tv_return_home, "method 'onViewClicked'");
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    view2131297523 = view;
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
    FreeTastSuccessActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rcList = null;

    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
  }
}
