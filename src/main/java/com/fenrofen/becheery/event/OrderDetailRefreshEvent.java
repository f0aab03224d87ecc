package com.fenrofen.becheery.event;

/**
 * Posted when an order changed and its detail page should reload.
 */
public class OrderDetailRefreshEvent {
}
