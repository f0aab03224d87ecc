/*
 * Connects the activity's four tab icons and labels to its fields, and routes clicks on its two
 * tab containers to one handler. The constructor looks each view up by id under a root view,
 * assigns the fields, and attaches debounced click listeners. unbind reverses this: it nulls the
 * fields, removes the listeners and drops its own references. It may run only once per binding.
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

public class FreeTastManagerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the marker that bindings are
     * already cleared.
     */
    private FreeTastManagerActivity target;

    /**
     * The two clickable containers are kept only so unbind can detach their listeners later.
     */
    private View shichishouyeView;
    private View wodeshichiView;

    @UiThread
    public FreeTastManagerActivity_ViewBinding(FreeTastManagerActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeTastManagerActivity_ViewBinding(final FreeTastManagerActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has a different type; the
        // quoted string only names the field in that error message.
        target.imgWodeshichi = Utils.findRequiredViewAsType(source, R.id.img_wodeshichi, "field 'imgWodeshichi'", ImageView.class);
        target.imgShichishouye = Utils.findRequiredViewAsType(source, R.id.img_shichishouye, "field 'imgShichishouye'", ImageView.class);
        target.tvWodeshichi = Utils.findRequiredViewAsType(source, R.id.tv_wodeshichi, "field 'tvWodeshichi'", TextView.class);
        target.tvShichishouye = Utils.findRequiredViewAsType(source, R.id.tv_shichishouye, "field 'tvShichishouye'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_shichishouye, "method 'onViewClicked'");
        shichishouyeView = view;
        // Both containers call the same handler and pass the clicked view along, which is the only
        // thing that tells the two apart; the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wodeshichi, "method 'onViewClicked'");
        wodeshichiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTastManagerActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgWodeshichi = null;
        target.imgShichishouye = null;
        target.tvWodeshichi = null;
        target.tvShichishouye = null;

        // Removing the listeners drops the anonymous listeners' references back to the activity
        // before the view references are cleared.
        shichishouyeView.setOnClickListener(null);
        shichishouyeView = null;
        wodeshichiView.setOnClickListener(null);
        wodeshichiView = null;
    }
}
