/*
 * Connects the activity's view fields and its go-home handler to the views under a given root, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.fenrofen.becheery.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

import me.jingbin.library.ByRecyclerView;

public class GoodsCollectListActivity_ViewBinding implements Unbinder {
  private GoodsCollectListActivity target;

  /**
   * Kept so unbind can remove the click listener from the go-home view.
   */
  private View view7f09046c;

  @UiThread
  public GoodsCollectListActivity_ViewBinding(GoodsCollectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCollectListActivity_ViewBinding(final GoodsCollectListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, naming the field
    // in the message.
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", ByRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onStateFrameViewClicked'");
    view7f09046c = view;
    // The debouncing listener drops rapid repeat clicks before calling onStateFrameViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStateFrameViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectListActivity target = this.target;
    // A second unbind fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateFrameLayout = null;
    target.rcList = null;

    view7f09046c.setOnClickListener(null);
    view7f09046c = null;
  }
}
