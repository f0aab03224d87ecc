/*
 * Read-only pair of an order status code and a count, extending BaseEntry, with getters only.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class OrderStatusNumDTO extends BaseEntry {


    /**
     * orderStatus : 2
     * orderNum : 3
     */

    private int orderStatus;
    private int orderNum;

    public int getOrderNum() {
        return orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

}
