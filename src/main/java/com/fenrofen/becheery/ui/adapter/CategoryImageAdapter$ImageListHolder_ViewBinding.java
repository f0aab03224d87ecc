/*
 * Fills the ImageListHolder's image field from the inflated row view and empties it again on
 * unbind. The constructor looks up the view by id and checks its type. unbind works only once,
 * because it clears its holder reference before nulling the field.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class CategoryImageAdapter$ImageListHolder_ViewBinding implements Unbinder {
  private CategoryImageAdapter.ImageListHolder target;

  @UiThread
  public CategoryImageAdapter$ImageListHolder_ViewBinding(CategoryImageAdapter.ImageListHolder target,
      View source) {
    this.target = target;

    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryImageAdapter.ImageListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPic = null;
  }
}
