package com.fenrofen.becheery.event;

import com.fenrofen.becheery.enums.OrderAction;

/**
 * Posted after an action on an order, so the order lists can update that order.
 */
public class OrderListRefreshEvent {
    public final OrderAction orderAction;
    public final int orderId;

    public OrderListRefreshEvent(OrderAction orderAction, int orderId) {
        this.orderAction = orderAction;
        this.orderId = orderId;
    }
}
