package com.fenrofen.becheery.enums;

/**
 * Order status as the server sends it in orderStatus. ALL is no status: the list of all orders.
 */
public enum OrderType {
    ALL(-2), NON_PAY(0), PAYED(1), SENDED(2), RECEIVED(3), SYSTEM_CANCEL(5), USER_CANCEL(6),
    EXTEND_RECEIVE(7), REFUND_APPLY(8), REFUND_OK(9);

    private final int value;

    OrderType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
