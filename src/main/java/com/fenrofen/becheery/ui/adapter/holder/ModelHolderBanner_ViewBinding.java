/*
 * Looks up the required banner view by id in the given row and stores it in the holder. It fails
 * with an exception naming bannerView if the view is missing or of another type.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenrofen.becheery.R;

public class ModelHolderBanner_ViewBinding implements Unbinder {
  private ModelHolderBanner target;

  @UiThread
  public ModelHolderBanner_ViewBinding(ModelHolderBanner target, View source) {
    this.target = target;

    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderBanner target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
  }
}
