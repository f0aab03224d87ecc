/*
 * Fills the four view fields of a timed-sale row holder by id and clears them on unbind. The
 * constructor throws at the first missing or wrongly typed view, so a partly bound holder is never
 * handed back. unbind can run once per binding before it throws.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miverio.tools.countdown.CountDownView;
import com.fenrofen.becheery.R;

public class ModelHolderTime2Sale_ViewBinding implements Unbinder {
  private ModelHolderTime2Sale target;

  @UiThread
  public ModelHolderTime2Sale_ViewBinding(ModelHolderTime2Sale target, View source) {
    this.target = target;

    target.tvModuleMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_main_title, "field 'tvModuleMainTitle'", TextView.class);
    target.tvModuleSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_module_sub_title, "field 'tvModuleSubTitle'", TextView.class);
    // The countdown view is requested as CountDownView, so the layout must use that class for this
    // id.
    target.cdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'cdvTime'", CountDownView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelHolderTime2Sale target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModuleMainTitle = null;
    target.tvModuleSubTitle = null;
    target.cdvTime = null;
    target.rcList = null;
  }
}
