/*
 * Looks up each view of a cart row by id in the source view and stores it in the matching field of
 * a CartValidAdapter.ValidListHolder, checking that it has the expected class. unbind later sets
 * the same fields back to null. The constructor must run before any of the holder's fields are
 * read. unbind may run only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class CartValidAdapter$ValidListHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * cleared.
     */
    private CartValidAdapter.ValidListHolder target;

    /**
     * Runs on the UI thread. Every view is required, so a layout that lacks one of these ids fails
     * here with an exception naming the field, instead of leaving a null field for showViewHolder
     * to hit.
     */
    @UiThread
    public CartValidAdapter$ValidListHolder_ViewBinding(CartValidAdapter.ValidListHolder target, View source) {
        this.target = target;
        // The class argument must match what the layout really contains; if the view found under
        // the id is of another class, the cast check fails with an exception naming the field.
        target.imgCheckbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'imgCheckbox'", ImageView.class);
        target.imgCheckboxBg = Utils.findRequiredViewAsType(source, R.id.img_checkbox_bg, "field 'imgCheckboxBg'", ImageView.class);
        target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", BLTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.imgReduce = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'imgReduce'", BLImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.imgIncrement = Utils.findRequiredViewAsType(source, R.id.img_increment, "field 'imgIncrement'", BLImageView.class);
        target.tvMarketDesc = Utils.findRequiredViewAsType(source, R.id.tv_market_desc, "field 'tvMarketDesc'", TextView.class);
        target.tvMarketLabel = Utils.findRequiredViewAsType(source, R.id.tv_market_label, "field 'tvMarketLabel'", BLTextView.class);
        target.tvQuxuangou = Utils.findRequiredViewAsType(source, R.id.tv_quxuangou, "field 'tvQuxuangou'", TextView.class);
        // vmMarketBg is declared as a plain View, so it is looked up without a class check.
        target.vmMarketBg = Utils.findRequiredView(source, R.id.vm_market_bg, "field 'vmMarketBg'");
        target.groupMarket = Utils.findRequiredViewAsType(source, R.id.group_market, "field 'groupMarket'", Group.class);
        target.imgDashTop = Utils.findRequiredViewAsType(source, R.id.img_dash_top, "field 'imgDashTop'", ImageView.class);
        target.imgDashBottom = Utils.findRequiredViewAsType(source, R.id.img_dash_bottom, "field 'imgDashBottom'", ImageView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.swipeMenuNormal = Utils.findRequiredViewAsType(source, R.id.swipeMenu_normal, "field 'swipeMenuNormal'", SwipeMenuLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CartValidAdapter.ValidListHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a second call to unbind takes the throwing branch above.
            this.target = null;
            target.imgCheckbox = null;
            target.imgCheckboxBg = null;
            target.imgGoods = null;
            target.tvName = null;
            target.tvSku = null;
            target.tvPrice = null;
            target.imgReduce = null;
            target.tvNum = null;
            target.imgIncrement = null;
            target.tvMarketDesc = null;
            target.tvMarketLabel = null;
            target.tvQuxuangou = null;
            target.vmMarketBg = null;
            target.groupMarket = null;
            target.imgDashTop = null;
            target.imgDashBottom = null;
            target.tvDelete = null;
            target.swipeMenuNormal = null;
        }
    }
}
