package com.fenrofen.becheery.event;

/**
 * Posted when the soft keyboard was shown (isShow true) or hidden.
 */
public class CartKeyboardEvent {
    public final boolean isShow;

    public CartKeyboardEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
