/*
 * Attaches a SignTaskAdapter.ViewHolder to the four views of a task row, and detaches it again.
 * The constructor resolves each id under the root into the typed holder field, and unbind nulls
 * each of them.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class SignTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignTaskAdapter.ViewHolder target;

  @UiThread
  public SignTaskAdapter$ViewHolder_ViewBinding(SignTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if an id is missing or belongs to a view of
    // another class.
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", BLTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignTaskAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgType = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvButton = null;
  }
}
