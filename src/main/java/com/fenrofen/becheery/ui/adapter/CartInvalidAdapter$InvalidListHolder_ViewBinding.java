/*
 * Binds the views of one invalid-item cart row to the holder's fields, and clears them again
 * later. The constructor looks up each view by id inside the row and stores it on the holder.
 * unbind releases them and may run only once per binding.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class CartInvalidAdapter$InvalidListHolder_ViewBinding implements Unbinder {
    private CartInvalidAdapter.InvalidListHolder target;

    @UiThread
    public CartInvalidAdapter$InvalidListHolder_ViewBinding(CartInvalidAdapter.InvalidListHolder target, View target2) {
        this.target = target;
        // Each lookup throws an exception naming the quoted field if the id is absent from the row
        // or the view is not of the given class, so the layout must contain all seven ids.
        target.imgGoods = Utils.findRequiredViewAsType(target2, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(target2, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(target2, R.id.tv_sku, "field 'tvSku'", BLTextView.class);
        target.tvNum = Utils.findRequiredViewAsType(target2, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(target2, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(target2, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.swipeMenuInvalid = Utils.findRequiredViewAsType(target2, R.id.swipeMenu_invalid, "field 'swipeMenuInvalid'", SwipeMenuLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartInvalidAdapter.InvalidListHolder target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.imgGoods = null;
        target.tvName = null;
        target.tvSku = null;
        target.tvNum = null;
        target.tvPrice = null;
        target.tvDelete = null;
        target.swipeMenuInvalid = null;
    }
}
