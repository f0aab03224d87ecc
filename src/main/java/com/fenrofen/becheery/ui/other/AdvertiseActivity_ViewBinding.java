/*
 * Binds AdvertiseActivity's ad image and skip label by id onto its fields and sends their clicks,
 * through debouncing listeners, to onViewClicked and onSkipClicked. unbind reverses this: it nulls
 * both fields, detaches both listeners, and throws if called a second time.
 */
package com.fenrofen.becheery.ui.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class AdvertiseActivity_ViewBinding implements Unbinder {
  private AdvertiseActivity target;

  private View imgAdClickView;

  private View tvSkipClickView;

  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertiseActivity_ViewBinding(final AdvertiseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.img_ad, "field 'imgAd' and method 'onViewClicked'");
    target.imgAd = Utils.castView(view, R.id.img_ad, "field 'imgAd'", ImageView.class);
    imgAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", BLTextView.class);
    tvSkipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertiseActivity target = this.target;
    // target is nulled just below, so this check turns a second unbind into an error rather than a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAd = null;
    target.tvSkip = null;

    imgAdClickView.setOnClickListener(null);
    imgAdClickView = null;
    tvSkipClickView.setOnClickListener(null);
    tvSkipClickView = null;
  }
}
