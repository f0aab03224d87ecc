/*
 * Binds SettingsActivity's five view fields from a root view and sends clicks on logout, account
 * info, clear cache and about us to onViewClicked. With one argument, the root is the activity
 * window's decor view. unbind can run once: it clears the fields and removes the four listeners,
 * and a second call throws.
 */
package com.fenrofen.becheery.ui.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.CircleImageView;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners. Three of them
     * have no field on the activity.
     */
    private View tvLogoutView;
    private View clInfoView;
    private View clClearView;
    private View clAboutUsView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvKb = Utils.findRequiredViewAsType(source, R.id.tv_kb, "field 'tvKb'", TextView.class);
        // A single lookup feeds both the tvLogout field and its click handler.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
        target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        tvLogoutView = view;
        // Each tap is debounced and then handed, with the tapped view, to the shared
        // onViewClicked, which switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        // cl_info is looked up only for its click, so no activity field is set.
        view = Utils.findRequiredView(source, R.id.cl_info, "method 'onViewClicked'");
        clInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_clear, "method 'onViewClicked'");
        clClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_about_us, "method 'onViewClicked'");
        clAboutUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvKb = null;
        target.tvLogout = null;
        target.civHead = null;
        target.tvNick = null;

        // Removing the listeners breaks the link to the activity that each anonymous listener
        // holds.
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        clInfoView.setOnClickListener(null);
        clInfoView = null;
        clClearView.setOnClickListener(null);
        clClearView = null;
        clAboutUsView.setOnClickListener(null);
        clAboutUsView = null;
    }
}
