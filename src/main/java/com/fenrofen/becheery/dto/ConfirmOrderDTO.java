/*
 * Holds the figures of an order being confirmed and turns them into the price-breakdown rows a
 * screen shows. getMoneyList reads orderType, the money fields and isUsePoint to build
 * KeyValueItemDTO rows, with additions prefixed "+¥" and deductions "-¥". isUsePoint is the only
 * field with a setter, so a caller toggles it and then calls getMoneyList again to get matching
 * rows.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:确认订单，数据转换类
 */
public class ConfirmOrderDTO extends BaseEntry {

    /**
     * 商品列表
     */
    private List<CartDTO.CartDtoListBean> cartDtoList;
    /**
     * 可用的优惠券
     */
    private int couponNum;
    /**
     * 抵扣金额
     */
    private double deductMoney;
    /**
     * 是否使用小鱼干
     */
    private boolean isUsePoint = true;
    /**
     * 优惠券优惠金额
     */
    private double discountMoney;
    /**
     * 订单类型为2的时候用来描述运费显示
     * 大于0时显示满件包邮说明
     */
    private int freeShippingNum;
    /**
     * 是否首单免邮 大于0表示是
     */
    private int isfreeShipping;
    /**
     * 订单类型
     */
    private int orderType;
    /**
     * 促销优惠
     */
    private double totalDiscount;
    /**
     * 商品个数
     */
    private int totalGoodsCount;
    /**
     * 商品总金额
     */
    private double totalGoodsMoney;
    /**
     * 总金额
     */
    private double totalMoney;
    /**
     * 总运费
     */
    private double totalPostage;
    /**
     * 体验金抵扣
     */
    private double tryDiscountMoney;

    /**
     * 可用的小鱼干
     */
    private int usablePoint;
    /**
     * 使用的优惠券
     */
    private int userCouponId;
    
    /**
     * Any positive isfreeShipping counts as a free first order; zero and negatives do not.
     */
    private boolean isFreeShipping() {
        return isfreeShipping > 0;
    }

    public List<CartDTO.CartDtoListBean> getCartDtoList() {
        return cartDtoList;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    /**
     * 中间优惠部分数据
     */
    public ArrayList<KeyValueItemDTO> getMoneyList() {
        // A new list is built on each call, always in the same order: goods total, shipping,
        // discounts, points.
        ArrayList<KeyValueItemDTO> list = new ArrayList<>();
        // Only type 2 orders skip the goods total row.
        if (orderType != 2) {
            list.add(new KeyValueItemDTO("商品总价", "+¥" + NumberFormatUtils.formatNumber(getTotalGoodsMoney())));
        }
        // Exactly one shipping row is always added, and orderType picks its note. Type 1 always
        // notes the trial waiver. Type 2 names the piece count only when freeShippingNum is above
        // zero. Any other type notes the first-order waiver only when isFreeShipping holds.
        // Otherwise the note is empty.
        if (orderType == 1) {
            list.add(new KeyValueItemDTO("运费", "+¥" + NumberFormatUtils.formatNumber(getTotalPostage()), "试吃活动减免"));
        } else if (orderType == 2) {
            list.add(new KeyValueItemDTO("运费", "+¥" + NumberFormatUtils.formatNumber(getTotalPostage()), freeShippingNum > 0 ? "满" + freeShippingNum + "件包邮" : ""));
        } else {
            list.add(new KeyValueItemDTO("运费", "+¥" + NumberFormatUtils.formatNumber(getTotalPostage()), isFreeShipping() ? "首单减免" : ""));
        }
        // Each discount row appears only for a strictly positive amount.
        if (getTryDiscountMoney() > 0) {
            list.add(new KeyValueItemDTO("优惠金额", "-¥" + NumberFormatUtils.formatNumber(getTryDiscountMoney())));
        }
        if (getDiscountMoney() > 0) {
            list.add(new KeyValueItemDTO("优惠券", "-¥" + NumberFormatUtils.formatNumber(getDiscountMoney())));
        }
        if (getTotalDiscount() > 0) {
            list.add(new KeyValueItemDTO("促销优惠", "-¥" + NumberFormatUtils.formatNumber(getTotalDiscount())));
        }
        // Types 1 and 2 get no points row. For orderType 0 with isUsePoint false and deductMoney
        // 8, the row reads "-¥0"; with isUsePoint true it shows the formatted 8.
        if (orderType != 1 && orderType != 2) {
            if(isUsePoint()) {
                list.add(new KeyValueItemDTO("小鱼干", "-¥" + NumberFormatUtils.formatNumber(getDeductMoney())));
            }else{
                list.add(new KeyValueItemDTO("小鱼干", "-¥0"));
            }
        }
        return list;
    }


    public int getOrderType() {
        return orderType;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }


    public int getTotalGoodsCount() {
        return totalGoodsCount;
    }

    public double getTotalGoodsMoney() {
        return totalGoodsMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public double getTotalPostage() {
        return totalPostage;
    }

    public double getTryDiscountMoney() {
        return tryDiscountMoney;
    }

    public int getUsablePoint() {
        return usablePoint;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    /**
     * Defaults to true, so getMoneyList shows deductMoney until setUsePoint(false) is called.
     */
    public boolean isUsePoint() {
        return isUsePoint;
    }

    public void setUsePoint(boolean usePoint) {
        isUsePoint = usePoint;
    }
}
