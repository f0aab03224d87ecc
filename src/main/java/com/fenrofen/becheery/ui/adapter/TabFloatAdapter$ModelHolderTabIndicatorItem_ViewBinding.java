/*
 * Attaches a TabFloatAdapter.ModelHolderTabIndicatorItem to its title, divider and underline
 * views, and unbind detaches them again. Each binding can be unbound only once.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLView;
import com.fenrofen.becheery.R;

public class TabFloatAdapter$ModelHolderTabIndicatorItem_ViewBinding implements Unbinder {
  private TabFloatAdapter.ModelHolderTabIndicatorItem target;

  @UiThread
  public TabFloatAdapter$ModelHolderTabIndicatorItem_ViewBinding(TabFloatAdapter.ModelHolderTabIndicatorItem target,
      View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its class.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", BLView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabFloatAdapter.ModelHolderTabIndicatorItem target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.dividerLine = null;
    target.bottomLine = null;
  }
}
