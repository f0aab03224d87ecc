/*
 * Binds GuideActivity's banner and top view by id. With one argument, the search root is the
 * activity window's decor view. unbind clears both fields once, and a second call throws.
 */
package com.fenrofen.becheery.ui.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenrofen.becheery.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BGABanner.class);
        // topView is used as a plain View, so no type check is applied.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.topView = null;
    }
}
