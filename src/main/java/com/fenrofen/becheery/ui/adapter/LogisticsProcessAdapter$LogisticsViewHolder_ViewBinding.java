/*
 * Connects a LogisticsProcessAdapter.LogisticsViewHolder to the text, date, dot and
 * connecting-line views of its row. The constructor fills the holder's fields from the row, and
 * unbind clears them and the target, refusing a second call.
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

public class LogisticsProcessAdapter$LogisticsViewHolder_ViewBinding implements Unbinder {
  private LogisticsProcessAdapter.LogisticsViewHolder target;

  @UiThread
  public LogisticsProcessAdapter$LogisticsViewHolder_ViewBinding(
      LogisticsProcessAdapter.LogisticsViewHolder target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", BLView.class);
    // The line is fetched as a plain View with no type check, matching the holder's View field.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsProcessAdapter.LogisticsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means any later unbind reaches the null check and
    // throws.
    this.target = null;

    target.tvDescription = null;
    target.tvDate = null;
    target.circleView = null;
    target.lineView = null;
  }
}
