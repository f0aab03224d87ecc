/*
 * Describes one product entry with ids, titles, several prices, stock counts and promotion fields.
 * Most getters return fields as stored. Three derive values: getGoodsId chooses between two id
 * fields, getNnumOfNprice builds a label from nprice and nnum, and getProgressBarValue turns
 * activity stock into a sold fraction.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class GoodsDTO extends BaseEntry {

    private int goodsId;
    private String goodsSubtitle;
    private String goodsName;
    private int skuId;
    private int skuStockNumber;
    private int actStockNumber;
    private int remainStockNumber;
    private int goodsType;
    private int actId;
    private double marketPrice;
    private double shopPrice;
    private int returnPoint;
    private double vipPrice;
    private String goodsImg;
    private double actPrice;
    private int nnum;
    private int totalSellNumber;
    /**
     * An int here, unlike the double in GoodsDetailDTO, so the label built from it shows no
     * decimals.
     */
    private int nprice;
    private String fullReduceTitle;
    private double couponPrice;

    private String marketTitle;
    private double minPrice;
    private int id;

    public int getActId() {
        return actId;
    }

    public double getActPrice() {
        return actPrice;
    }

    public int getActStockNumber() {
        return actStockNumber;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public String getFullReduceTitle() {
        return fullReduceTitle;
    }

    public int getGoodsId() {
        // goodsId wins when positive, else id, else -1. For example, goodsId 0 with id 57 gives
        // 57, and both 0 gives -1, so callers test for -1 rather than 0.
        if(goodsId>0){
            return goodsId;
        }else if(id>0){
            return id;
        }else{
            return -1;
        }
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsSubtitle() {
        return goodsSubtitle;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getMarketTitle() {
        return marketTitle;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getNnumOfNprice() {
        // nprice 10 and nnum 3 produce "10元3件".
        return nprice + "元" + nnum + "件";
    }


    public double getProgressBarValue() {
        // Zero activity stock returns 0 instead of dividing by zero.
        if (getActStockNumber() == 0)
            return 0;
        // Sold fraction = (actStock - remaining) / actStock. With actStock 200 and 50 remaining
        // this gives 150 / 200 = 0.75. Without the double casts, integer division would give 0 for
        // any partial sale.
        return (double) (getActStockNumber() - getRemainStockNumber()) / (double) getActStockNumber();
    }

    public int getRemainStockNumber() {
        return remainStockNumber;
    }

    public int getReturnPoint() {
        return returnPoint;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getSkuStockNumber() {
        return skuStockNumber;
    }

    public int getTotalSellNumber() {
        return totalSellNumber;
    }

    public double getVipPrice() {
        return vipPrice;
    }

}
