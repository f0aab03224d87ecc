package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Order just created: its id, the amount still to pay and the user's balance.
 */
public class AddOrderDTO extends BaseEntry {
    private int orderId;
    private double orderAmount;
    private double userMoney;

    public int getOrderId() {
        return orderId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public double getUserMoney() {
        return userMoney;
    }
}
