/*
 * Forwards a tap on a goods item's cart icon to the adapter's add2Cart with the item's goods id;
 * add2Cart sends a guest to login and otherwise opens the SKU popup.
 */
package com.fenrofen.becheery.ui.adapter;

import android.widget.ImageView;

import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.ui.adapter.goods.GoodsAdapter;

//加购
class MainModelGoodsCartListener implements GoodsAdapter.OnCartListener {
    final MainModelAdapter adapter;

    MainModelGoodsCartListener(MainModelAdapter adapter) {
        this.adapter = adapter;
    }

    @SingleClick
    @Override
    public void onCart(ImageView imageView, int position, GoodsDTO data) {
        adapter.add2Cart(data.getGoodsId());
    }
}
