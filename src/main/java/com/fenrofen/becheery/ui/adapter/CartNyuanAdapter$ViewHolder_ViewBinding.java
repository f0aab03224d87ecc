/*
 * Binds the nine views of a normal cart row to the holder's fields, including the quantity minus
 * and plus buttons and the swipe menu, and clears them again on unbind. The constructor receives
 * the holder first and the row view second, and every lookup searches inside that row view.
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
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;

public class CartNyuanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CartNyuanAdapter.ViewHolder target;

    @UiThread
    public CartNyuanAdapter$ViewHolder_ViewBinding(CartNyuanAdapter.ViewHolder viewHolder, View target) {
        this.target = viewHolder;
        // Each lookup throws with the quoted field description if the id is missing from the row
        // or the view has another class.
        viewHolder.imgGoods = Utils.findRequiredViewAsType(target, R.id.img_goods, "field 'imgGoods'", ImageView.class);
        viewHolder.tvName = Utils.findRequiredViewAsType(target, R.id.tv_name, "field 'tvName'", TextView.class);
        viewHolder.tvSku = Utils.findRequiredViewAsType(target, R.id.tv_sku, "field 'tvSku'", BLTextView.class);
        viewHolder.tvPrice = Utils.findRequiredViewAsType(target, R.id.tv_price, "field 'tvPrice'", TextView.class);
        viewHolder.imgReduce = Utils.findRequiredViewAsType(target, R.id.img_reduce, "field 'imgReduce'", BLImageView.class);
        viewHolder.tvNum = Utils.findRequiredViewAsType(target, R.id.tv_num, "field 'tvNum'", TextView.class);
        viewHolder.imgIncrement = Utils.findRequiredViewAsType(target, R.id.img_increment, "field 'imgIncrement'", BLImageView.class);
        viewHolder.tvDelete = Utils.findRequiredViewAsType(target, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        viewHolder.swipeMenuNormal = Utils.findRequiredViewAsType(target, R.id.swipeMenu_normal, "field 'swipeMenuNormal'", SwipeMenuLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CartNyuanAdapter.ViewHolder target = this.target;
        // Only the first unbind succeeds; a later one throws because target was already set to
        // null.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so the binding no longer holds the holder even
        // while its views are being released.
        this.target = null;
        target.imgGoods = null;
        target.tvName = null;
        target.tvSku = null;
        target.tvPrice = null;
        target.imgReduce = null;
        target.tvNum = null;
        target.imgIncrement = null;
        target.tvDelete = null;
        target.swipeMenuNormal = null;
    }
}
