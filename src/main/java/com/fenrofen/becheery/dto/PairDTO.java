/*
 * Read-only description of one plan: id, days, quantity, type, status, name, an active price and a
 * market price, vip id and order count. getRealPrice decides which of the two prices applies.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class PairDTO extends BaseEntry {

    /**
     * id : 41
     * days : 30
     * num : 1
     * type : 0
     * status : 1
     * name : 粉钻VIP
     * actPrice : 0
     * marketPrice : 1.00
     * vipId : 2
     */

    private int id;
    private int days;
    private int num;
    private int type;
    private int status;
    private String name;
    private double actPrice;
    private double marketPrice;
    private int vipId;
    private int orderNum;

    public double getActPrice() {
        return actPrice;
    }

    public int getDays() {
        return days;
    }

    public int getId() {
        return id;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getVipId() {
        return vipId;
    }

    /**
     * The active price is used only when it is above zero and below the market price; otherwise
     * the market price is returned. Examples: 0 and 1.00 gives 1.00; 0.5 and 1.00 gives 0.5; 2 and
     * 1.00 gives 1.00.
     */
    public double getRealPrice(){
       return (actPrice > 0 && actPrice < marketPrice)? actPrice : marketPrice;
    }
}
