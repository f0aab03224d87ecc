/*
 * Attaches the tab indicator holder's two text views and its divider view from an inflated item
 * view by id, and clears them on unbind. unbind nulls the stored holder first, so a second call
 * throws.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ModelTypeTabIndicatorAdapter$ModelHolderTabIndicatorItem_ViewBinding implements Unbinder {
  private ModelTypeTabIndicatorAdapter.ModelHolderTabIndicatorItem target;

  @UiThread
  public ModelTypeTabIndicatorAdapter$ModelHolderTabIndicatorItem_ViewBinding(
      ModelTypeTabIndicatorAdapter.ModelHolderTabIndicatorItem target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // The divider is fetched without a cast because the holder's field is a plain View.
    target.dividerVm = Utils.findRequiredView(source, R.id.divider_vm, "field 'dividerVm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelTypeTabIndicatorAdapter.ModelHolderTabIndicatorItem target = this.target;
    // This guard turns a repeated unbind into an exception instead of a silent second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.dividerVm = null;
  }
}
