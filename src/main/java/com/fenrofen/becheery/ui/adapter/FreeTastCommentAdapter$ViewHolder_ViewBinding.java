/*
 * Binds and clears the row views of the comment adapter's view holder. The constructor finds each
 * required child of the inflated row by id, casts it to the field's type and stores it on the
 * holder. unbind hands the holder back by nulling those fields and this binding's own reference.
 * Calls go constructor first, then unbind once, since a second unbind throws.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class FreeTastCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private FreeTastCommentAdapter.ViewHolder target;

  @UiThread
  public FreeTastCommentAdapter$ViewHolder_ViewBinding(FreeTastCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if source lacks the id or the view has another type,
    // so the row layout must contain all six ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rcRatingbar = Utils.findRequiredViewAsType(source, R.id.rc_ratingbar, "field 'rcRatingbar'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvExcellentComment = Utils.findRequiredViewAsType(source, R.id.tv_excellent_comment, "field 'tvExcellentComment'", BLTextView.class);
    target.rcImageVideo = Utils.findRequiredViewAsType(source, R.id.rc_image_video, "field 'rcImageVideo'", RecyclerView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastCommentAdapter.ViewHolder target = this.target;
    // The target is copied to a local and the field cleared before the views are nulled, so the
    // binding is marked cleared even while the holder is still being reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rcRatingbar = null;
    target.etContent = null;
    target.tvExcellentComment = null;
    target.rcImageVideo = null;
    target.llTip = null;
  }
}
