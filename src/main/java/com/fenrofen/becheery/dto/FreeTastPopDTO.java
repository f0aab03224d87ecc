/*
 * Holds read-only order values: goods name and image, an integer pop flag, order id, order serial
 * text, order status and a try id, each returned unchanged by its getter.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class FreeTastPopDTO extends BaseEntry {

    private String goodsName;
    private String img;
    /**
     * Kept as an int and returned raw, not turned into a boolean.
     */
    private int isPop;
    private int orderId;
    private String orderSn;
    private int orderStatus;
    private int tryId;

    public String getGoodsName() {
        return goodsName;
    }

    public String getImg() {
        return img;
    }

    public int getIsPop() {
        return isPop;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getTryId() {
        return tryId;
    }
}
