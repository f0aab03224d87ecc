/*
 * Wires the three text views of a VipTotalSaveAdapter row into its ViewHolder fields and later
 * clears them. The constructor does all lookups at once, and unbind may run only once per binding
 * object.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrofen.becheery.R;

public class VipTotalSaveAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VipTotalSaveAdapter.ViewHolder target;

    @UiThread
    public VipTotalSaveAdapter$ViewHolder_ViewBinding(VipTotalSaveAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // the wrong type, so a bad layout fails here rather than later on setText.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipTotalSaveAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.tvDesc = null;
    }
}
