package com.fenrofen.becheery.event;

import android.widget.ImageView;

/**
 * Posted when goods were added to the cart; imageView is where the flying animation starts.
 */
public class AddCartAnimEvent {
    public final ImageView imageView;

    public AddCartAnimEvent(ImageView imageView) {
        this.imageView = imageView;
    }
}
