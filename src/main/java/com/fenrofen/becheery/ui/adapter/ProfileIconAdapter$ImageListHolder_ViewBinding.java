/*
 * Binds a profile-icon row's img_icon and tv_name views into the holder's imgIcon and tvName
 * fields, each checked for presence and type as it is found, and nulls both fields on unbind.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class ProfileIconAdapter$ImageListHolder_ViewBinding implements Unbinder {
  private ProfileIconAdapter.ImageListHolder target;

  @UiThread
  public ProfileIconAdapter$ImageListHolder_ViewBinding(ProfileIconAdapter.ImageListHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileIconAdapter.ImageListHolder target = this.target;
    // target is cleared before the fields, so any unbind after the first throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
  }
}
