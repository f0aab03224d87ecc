package com.fenrofen.becheery.event;

/**
 * Posted when a refund changed and the refund pages should reload.
 */
public class RefundDetailRefreshEvent {
}
