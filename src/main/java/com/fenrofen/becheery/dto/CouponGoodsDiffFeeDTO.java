/*
 * Carries three amounts, goodsAmount, diffAmount and dicountAmount, read-only through getters.
 * Nothing is computed from them, so any relation among the three is up to whoever fills and reads
 * the object.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class CouponGoodsDiffFeeDTO extends BaseEntry{

    private double dicountAmount;
    private double diffAmount;
    private double goodsAmount;

    public double getDicountAmount() {
        return dicountAmount;
    }

    public double getDiffAmount() {
        return diffAmount;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }
}
