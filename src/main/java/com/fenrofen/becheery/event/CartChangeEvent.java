package com.fenrofen.becheery.event;

/**
 * Posted when the cart content changed, e.g. after adding goods.
 */
public class CartChangeEvent {
}
