package com.fenrofen.becheery.enums;

/**
 * What was done to an order, sent with OrderListRefreshEvent.
 */
public enum OrderAction {
    GOPAY, CANCEL_ORDER, CONFIRM_ORDER, EXTEND_RECEIVE, DELETE_ORDER, CANCEL_REFUND
}
