package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.ui.dialog.SkuPop;

/**
 * Only confirm is forwarded. cart, buy and disappear are ignored, and the number from confirm is
 * not used.
 */
class CartValidAdapter$5$1 implements SkuPop.CallBack {
    final CartValidAdapter$5 outer;

    CartValidAdapter$5$1(CartValidAdapter$5 outer) {
        this.outer = outer;
    }

    @Override
    public void cart(int number, int goodsId, int skuId, int goodsType) {
    }

    @Override
    public void buy(int number, int goodsId, int skuId, int goodsType) {
    }

    @Override
    public void confirm(int number, int goodsId, int skuId, int goodsType) {
        if(this.outer.adapter.onStatusClickListener != null) {
            // Reports the row's own cartId and goodsId with the newly picked skuId.
            this.outer.adapter.onStatusClickListener.onSkuChanged(this.outer.item.getCartId(), this.outer.item.getGoodsId(), skuId);
        }

    }

    @Override
    public void disappear(int number, int goodsId, int skuId, int goodsType) {
    }
}
