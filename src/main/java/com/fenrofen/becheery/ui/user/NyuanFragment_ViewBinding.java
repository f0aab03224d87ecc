/*
 * Assigns NyuanFragment's recycler list, logo image and scroll view from the inflated layout,
 * failing at once if any id is missing, and nulls them again in unbind. No listeners are attached
 * here, because the fragment sets its own in initListener.
 */
package com.fenrofen.becheery.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CustomNestScrollView;

public class NyuanFragment_ViewBinding implements Unbinder {
  private NyuanFragment target;

  @UiThread
  public NyuanFragment_ViewBinding(NyuanFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.imgSlogo = Utils.findRequiredViewAsType(source, R.id.img_slogo, "field 'imgSlogo'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomNestScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NyuanFragment target = this.target;
    // The first unbind clears target, so a repeated call throws here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.imgSlogo = null;
    target.scrollView = null;
  }
}
