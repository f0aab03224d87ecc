/*
 * Describes one favourited goods item: which goods and SKU it is, its name, image and chosen spec
 * text, two prices, a status and the SKU's stock. Every field is read through a getter, and
 * nothing here assigns them.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Goods in the user's favourites.
 */
public class CollectDTO extends BaseEntry {
    private int goodsId;
    private int skuId;
    private String goodsName;
    private String goodsImg;
    private String sellAttribute;
    private double shopPrice;
    private double marketPrice;
    private int status;
    /**
     * Stock of this SKU, not of the goods item as a whole.
     */
    private int skuStockNumber;

    public int getGoodsId() {
        return goodsId;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getSellAttribute() {
        return sellAttribute;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getStatus() {
        return status;
    }

    public int getSkuStockNumber() {
        return skuStockNumber;
    }
}
