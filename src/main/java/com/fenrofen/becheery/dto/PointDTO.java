/*
 * Mutable record of one points entry: point amount, source code and description, type code,
 * related order number and creation date as text. Every field has a paired getter and setter with
 * no validation. Any value, including negative points or null strings, is stored and returned as
 * given.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class PointDTO extends BaseEntry {

    /**
     * point : 100
     * source : 0
     * sourceDesc : 订单返点
     * type : 0
     * orderSn : 181212202430544006
     * createTime : 2018-12-12
     */

    private int point;
    private int source;
    private String sourceDesc;
    private int type;
    private String orderSn;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getPoint() {
        return point;
    }

    public int getSource() {
        return source;
    }

    public String getSourceDesc() {
        return sourceDesc;
    }

    public int getType() {
        return type;
    }

    /**
     * The setters allow an entry to be assembled field by field. The getters do not depend on the
     * order in which the fields are set.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSourceDesc(String sourceDesc) {
        this.sourceDesc = sourceDesc;
    }

    public void setType(int type) {
        this.type = type;
    }
}
