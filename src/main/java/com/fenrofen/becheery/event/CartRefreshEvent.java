package com.fenrofen.becheery.event;

/**
 * Posted to make the cart page reload.
 */
public class CartRefreshEvent {
}
