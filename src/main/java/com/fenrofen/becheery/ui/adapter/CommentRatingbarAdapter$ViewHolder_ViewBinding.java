/*
 * Wires a CommentRatingbarAdapter.ViewHolder to the rating bar, name and description views of its
 * row and frees them on unbind. Each lookup in the constructor checks both the id and the view
 * class, so R.id.ratingBar must be the app's own RatingBar widget. unbind throws if called twice,
 * because it nulls its target reference before clearing the three fields.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.RatingBar;

public class CommentRatingbarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentRatingbarAdapter.ViewHolder target;

  @UiThread
  public CommentRatingbarAdapter$ViewHolder_ViewBinding(CommentRatingbarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentRatingbarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.tvName = null;
    target.tvDescription = null;
  }
}
