package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.ui.dialog.InputPop;

class CartValidAdapter$1$1 implements InputPop.OnButtonClickListner {
    final CartValidAdapter$1 outer;

    CartValidAdapter$1$1(CartValidAdapter$1 outer) {
        this.outer = outer;
    }

    @Override
    public void cancel() {
    }

    /**
     * The typed amount is reported as style 4, and cancel leaves the cart unchanged.
     */
    @Override
    public void confirm(int amount) {
        if(this.outer.adapter.onStatusClickListener != null) {
            this.outer.adapter.onStatusClickListener.onCartChanged(this.outer.item.getCartId(), this.outer.item.isChecked(), amount, 4);
        }

    }
}
