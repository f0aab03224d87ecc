/*
 * Finds each required view in the inflated layout and assigns it to the fragment's package-private
 * fields, then wires the search row's clicks to onViewClicked through a debouncing listener.
 * unbind reverses all of this: it clears the target reference, sets every bound field to null and
 * removes the click listener.
 */
package com.fenrofen.becheery.ui.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.StateLayout;

public class GoodsCategoryFragment_ViewBinding implements Unbinder {
  private GoodsCategoryFragment target;

  private View view2131296899;

  @UiThread
  public GoodsCategoryFragment_ViewBinding(final GoodsCategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.rcLeft = Utils.findRequiredViewAsType(source, R.id.rc_left, "field 'rcLeft'", RecyclerView.class);
    target.rcImage = Utils.findRequiredViewAsType(source, R.id.rc_image, "field 'rcImage'", RecyclerView.class);
    target.rcGoods = Utils.findRequiredViewAsType(source, R.id.rc_goods, "field 'rcGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvDefaultWord = Utils.findRequiredViewAsType(source, R.id.tv_default_word, "field 'tvDefaultWord'", TextView.class);
    view2131296899 = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that follow each other too closely.
    view2131296899.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCategoryFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcLeft = null;
    target.rcImage = null;
    target.rcGoods = null;
    target.refreshLayout = null;
    target.stateLayout = null;
    target.tvCategoryName = null;
    target.tvDefaultWord = null;

    // Removing the listener means the view no longer holds a reference to the fragment.
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
  }
}
