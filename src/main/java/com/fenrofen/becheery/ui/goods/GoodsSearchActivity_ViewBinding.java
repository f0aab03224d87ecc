/*
 * Connects the search screen's fields to views found under a root view, and routes clicks on the
 * delete, trash and cancel controls to onViewClicked. The constructor fills every field and keeps
 * each clicked view so that unbind can remove its listener. unbind clears both, and it may run
 * only once.
 */
package com.fenrofen.becheery.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLLinearLayout;
import com.fenrofen.becheery.R;
import com.wefika.flowlayout.FlowLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  /**
   * These view references are kept so that unbind can detach the click listeners.
   */
  private View imgDeleteButton;

  private View imgTrashButton;

  private View tvCancelButton;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws an exception whose message names the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flowHistory'", FlowLayout.class);
    target.llRecentSearch = Utils.findRequiredViewAsType(source, R.id.ll_recent_search, "field 'llRecentSearch'", LinearLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.rcHot = Utils.findRequiredViewAsType(source, R.id.rc_hot, "field 'rcHot'", RecyclerView.class);
    target.llSearchPage = Utils.findRequiredViewAsType(source, R.id.ll_search_page, "field 'llSearchPage'", BLLinearLayout.class);
    target.rcPreview = Utils.findRequiredViewAsType(source, R.id.rc_preview, "field 'rcPreview'", RecyclerView.class);
    target.llPreviewPage = Utils.findRequiredViewAsType(source, R.id.ll_preview_page, "field 'llPreviewPage'", LinearLayout.class);
    // img_delete is both a bound field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteButton = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_trash, "method 'onViewClicked'");
    imgTrashButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second call to unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.flowHistory = null;
    target.llRecentSearch = null;
    target.llHotSearch = null;
    target.rcHot = null;
    target.llSearchPage = null;
    target.rcPreview = null;
    target.llPreviewPage = null;
    target.imgDelete = null;

    // Detaching the listeners stops these views from calling back into the activity after
    // unbinding.
    imgDeleteButton.setOnClickListener(null);
    imgDeleteButton = null;
    imgTrashButton.setOnClickListener(null);
    imgTrashButton = null;
    tvCancelButton.setOnClickListener(null);
    tvCancelButton = null;
  }
}
