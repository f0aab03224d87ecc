/*
 * One entry of the user's own trial records: a draw time string, orderId and orderSn, status codes
 * and prices, all read through getters only. getStatus, orderStatus and isSub are raw ints left
 * for callers to interpret. drawTime stays as text here and is never parsed.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class FreeTastMineDTO extends BaseEntry {

    private String drawTime;
    /**
     * Because this field name starts with get, its getter reads getGetStatus.
     */
    private int getStatus;
    private String goodsName;
    private String img;
    private int isSub;
    private int orderId;
    private String orderSn;
    private int orderStatus;
    private double price;
    private double shopPrice;
    private int skuId;
    private int spuId;
    private int tryId;
    private int userType;

    public String getDrawTime() {
        return drawTime;
    }

    public int getGetStatus() {
        return getStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImg() {
        return img;
    }

    public int getIsSub() {
        return isSub;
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

    public double getPrice() {
        return price;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSpuId() {
        return spuId;
    }

    public int getTryId() {
        return tryId;
    }

    public int getUserType() {
        return userType;
    }
}
