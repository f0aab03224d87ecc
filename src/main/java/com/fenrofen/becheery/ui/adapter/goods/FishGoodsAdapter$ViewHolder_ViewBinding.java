/*
 * Looks up the four views of a FishGoodsAdapter row by id and stores them in the holder's fields,
 * and unbind later clears those fields. The constructor is marked for the UI thread. Each lookup
 * fails at bind time if its id is missing from the row or the view has a different type. The
 * description string names the field in that error message.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class FishGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FishGoodsAdapter.ViewHolder target;

  @UiThread
  public FishGoodsAdapter$ViewHolder_ViewBinding(FishGoodsAdapter.ViewHolder target, View source) {
    // Kept so that unbind can find the holder whose fields it must clear.
    this.target = target;

    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.tvMinPrice = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tvMinPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FishGoodsAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer refers to the holder.
    this.target = null;

    target.imgGoods = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
    target.tvMinPrice = null;
  }
}
