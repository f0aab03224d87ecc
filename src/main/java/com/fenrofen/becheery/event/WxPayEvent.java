package com.fenrofen.becheery.event;

/**
 * Posted with the result of a WeChat payment: payStatus 0 is success, the order it was for and
 * the amount paid.
 */
public class WxPayEvent {
    private final int payStatus;
    private int orderId;
    private double totalAmount;

    public WxPayEvent(int payStatus) {
        this.payStatus = payStatus;
    }

    public WxPayEvent(int payStatus, int orderId, double totalAmount) {
        this(payStatus);
        this.orderId = orderId;
        this.totalAmount = totalAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
}
