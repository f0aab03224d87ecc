/*
 * Read-only record of one prize: start and end times as text, image, status, goods name, SKU id,
 * price, a try-record value and a separate getStatus code.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class PrizeDTO extends BaseEntry {

    private String startTime;
    private String endTime;
    private String img;
    private int status;
    private String goodsName;
    private int skuId;
    private double shopPrice;
    private int tryRecord;
    /**
     * Because this field is named getStatus, its getter is getGetStatus. It holds a different
     * value from status, whose getter is getStatus.
     */
    private int getStatus;

    public String getEndTime() {
        return endTime;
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

    public double getShopPrice() {
        return shopPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTryRecord() {
        return tryRecord;
    }

}
