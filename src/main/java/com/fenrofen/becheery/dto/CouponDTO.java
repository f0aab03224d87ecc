/*
 * Holds one coupon as shown to a user: face value, use limit, time windows, explanations and a
 * jump link, all read-only through getters. The four time fields are plain strings that are not
 * parsed here. The three flags isOnlyApp, isOverTime and isReceive are raw ints whose encoding the
 * class leaves to callers.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class CouponDTO extends BaseEntry {

    private String appUrl;//立即使用跳转地址
    private int couponId;//优惠券Id
    private String disableExplain;//不符合条件说明
    private double discountMoney;//优惠券面额
    /**
     * Because these field names begin with get, their getters read getGetEndTime and
     * getGetStartTime.
     */
    private String getEndTime;//领取结束时间
    private String getStartTime;//领取开始时间
    private int isOnlyApp;//是否仅支持App
    private int isOverTime;//是否超时不可用
    private int isReceive;//是否可领取
    private String useEndTime;//使用结束时间
    private String useExplain;//优惠券使用说明
    private double useLimit;//使用限制
    private String useStartTime;//使用开始时间
    private int userCouponId;//用户优惠券Id

    public String getAppUrl() {
        return appUrl;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getDisableExplain() {
        return disableExplain;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public String getGetEndTime() {
        return getEndTime;
    }

    public String getGetStartTime() {
        return getStartTime;
    }

    public int getIsOnlyApp() {
        return isOnlyApp;
    }

    public int getIsOverTime() {
        return isOverTime;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseExplain() {
        return useExplain;
    }

    public double getUseLimit() {
        return useLimit;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public int getUserCouponId() {
        return userCouponId;
    }
}
