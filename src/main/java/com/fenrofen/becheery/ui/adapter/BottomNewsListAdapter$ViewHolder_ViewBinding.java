/*
 * Connects a news row holder to its image, description and label views by id when constructed.
 * unbind clears the stored holder and those three fields, and can succeed only once.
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

public class BottomNewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottomNewsListAdapter.ViewHolder target;

  @UiThread
  public BottomNewsListAdapter$ViewHolder_ViewBinding(BottomNewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNewsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.imgPic = null;
    target.tvDesc = null;
    target.tvLabel = null;
  }
}
