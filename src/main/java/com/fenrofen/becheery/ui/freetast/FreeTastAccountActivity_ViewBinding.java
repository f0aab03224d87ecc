/*
 * Attaches the activity's views and click listeners, and removes them again. The constructor looks
 * up each required view under the given root and stores it on the activity. For the clickable
 * views it also keeps the view in a view7f field and attaches a debouncing listener that calls
 * onSexViewClicked or onViewClicked. unbind clears the activity's view fields and detaches every
 * listener, and a second call throws.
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

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.stateframe.StateFrameLayout;

public class FreeTastAccountActivity_ViewBinding implements Unbinder {
    private FreeTastAccountActivity target;
    private View view7f0901a5;
    private View view7f0901b8;
    private View view7f090236;
    private View view7f090436;

    @UiThread
    public FreeTastAccountActivity_ViewBinding(FreeTastAccountActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeTastAccountActivity_ViewBinding(final FreeTastAccountActivity target, View source) {
        this.target = target;
        // findRequiredView fails when the id is absent from the layout, so removing any of these
        // ids from the layout breaks binding.
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame_layout, "field 'stateFrameLayout'", StateFrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.img_male, "field 'imgMale' and method 'onSexViewClicked'");
        target.imgMale = Utils.castView(view, R.id.img_male, "field 'imgMale'", ImageView.class);
        this.view7f0901b8 = view;
        // The male and female images both call onSexViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onSexViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_female, "field 'imgFemale' and method 'onSexViewClicked'");
        target.imgFemale = Utils.castView(view2, R.id.img_female, "field 'imgFemale'", ImageView.class);
        this.view7f0901a5 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onSexViewClicked(p0);
            }
        });
        target.imgMaleChecked = Utils.findRequiredViewAsType(source, R.id.img_male_checked, "field 'imgMaleChecked'", ImageView.class);
        target.imgFemaleChecked = Utils.findRequiredViewAsType(source, R.id.img_female_checked, "field 'imgFemaleChecked'", ImageView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        // The confirm button and the birthday row both call onViewClicked, so their clicks pass
        // both this listener's debounce and the single-click filter.
        View view3 = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        this.view7f090436 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
        this.view7f090236 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTastAccountActivity target = this.target;
        if (target != null) {
            // target is cleared first, so a repeated unbind reaches the exception below.
            this.target = null;
            target.stateFrameLayout = null;
            target.imgMale = null;
            target.imgFemale = null;
            target.imgMaleChecked = null;
            target.imgFemaleChecked = null;
            target.tvBirth = null;
            // Removing the listeners stops these views from keeping the activity reachable through
            // the anonymous listener classes.
            this.view7f0901b8.setOnClickListener(null);
            this.view7f0901b8 = null;
            this.view7f0901a5.setOnClickListener(null);
            this.view7f0901a5 = null;
            this.view7f090436.setOnClickListener(null);
            this.view7f090436 = null;
            this.view7f090236.setOnClickListener(null);
            this.view7f090236 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
