/*
 * Binds FreeTastPrizeActivity's view fields by id under a source view. Debounced click listeners
 * on img_goods and tv_get both forward to onViewClicked. The clickable views are kept so unbind
 * can detach their listeners and null every bound field.
 */
package com.fenrofen.becheery.ui.freetast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CircleImageView;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class FreeTastPrizeActivity_ViewBinding implements Unbinder {
  private FreeTastPrizeActivity target;

  private View imgGoodsClickView;

  private View tvGetClickView;

  @UiThread
  public FreeTastPrizeActivity_ViewBinding(FreeTastPrizeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeTastPrizeActivity_ViewBinding(final FreeTastPrizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not the given class.
    target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_goods, "field 'imgGoods' and method 'onViewClicked'");
    target.imgGoods = Utils.castView(view, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    // Held only so unbind can remove this listener later.
    imgGoodsClickView = view;
    // The debouncing listener drops a repeat click that arrives before the first is released, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", BLTextView.class);
    tvGetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvBeat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tvBeat'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeTastPrizeActivity target = this.target;
    // A second unbind throws IllegalStateException, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateFrameLayout = null;
    target.imgGoods = null;
    target.tvGoodsName = null;
    target.tvGet = null;
    target.tvRule = null;
    target.imgAvatar = null;
    target.tvBeat = null;
    target.tvDesc = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgGoodsClickView.setOnClickListener(null);
    imgGoodsClickView = null;
    tvGetClickView.setOnClickListener(null);
    tvGetClickView = null;
  }
}
