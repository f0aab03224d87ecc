/*
 * Wraps membership benefit data: two coupon lists of MarketCouponInfoListDto and a list of
 * VipEquityListDto benefits. Beyond plain getters, it derives views of the benefit list (a total
 * of their values, a copy without non-positive values, and a tail after the first two) plus a
 * coupon list repeated four times. The derived getters read the stored lists directly, so each
 * requires its list to be non-null.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.ArrayList;
import java.util.List;

public class EquityDTO extends BaseEntry {

    private List<MarketCouponInfoListDto> marketCouponInfoList;
    private List<MarketCouponInfoListDto> vipCouponInfoList;
    private List<VipEquityListDto> vipEquityList;

    public List<MarketCouponInfoListDto> getMarketCouponInfoList() {
        return marketCouponInfoList;
    }

    /**
     * Sums every benefit value; for example, values 10, 0 and 5.5 give 15.5, and an empty list
     * gives 0.
     */
    public double getTotalValue() {
        double value = 0d;
        for (VipEquityListDto vipEquity : getVipEquityList()) {
            value += vipEquity.getValue();
        }
        return value;
    }

    public List<MarketCouponInfoListDto> getVipCouponInfoList() {
        return vipCouponInfoList;
    }

    /**
     * Returns a new list with vipCouponInfoList's entries appended four times in order. Two
     * coupons [a, b] give [a, b, a, b, a, b, a, b]; an empty list gives an empty list.
     */
    public List<MarketCouponInfoListDto> getVipCouponInfoListFour(){
        List<MarketCouponInfoListDto> list = new ArrayList<>();
        list.addAll(vipCouponInfoList);
        list.addAll(vipCouponInfoList);
        list.addAll(vipCouponInfoList);
        list.addAll(vipCouponInfoList);
        return list;
    }
    public List<VipEquityListDto> getVipEquityList() {
        return vipEquityList;
    }

    /**
     * Keeps entries with a value strictly above zero, so negatives are dropped as well as zeros.
     * Order is kept and the result is a new list.
     */
    public List<VipEquityListDto> getVipEquityListRemoveZero() {
        List<VipEquityListDto> list = new ArrayList<>();
        for (VipEquityListDto vipEquity : vipEquityList) {
            if(vipEquity.getValue()>0){
                list.add(vipEquity);
            }
        }
        return list;
    }
    /**
     * With more than two entries, returns a subList view from index 2 that shares storage with
     * vipEquityList; for example, five entries give the last three. With two or fewer entries, it
     * returns vipEquityList itself, not an empty list.
     */
    public List<VipEquityListDto> getVipEquityListStart(){
        if(vipEquityList.size()>2){
            return vipEquityList.subList(2,vipEquityList.size());
        }else{
            return vipEquityList;
        }
    }

    public static class MarketCouponInfoListDto {

        private String appUrl;
        private int couponId;
        private long createTime;
        private double discountMoney;
        private int isOnlyApp;
        private int isUsed;
        private double money;
        private String name;
        private int type;
        private int unlock;
        private String useExplain;
        private int useLimit;

        public String getAppUrl() {
            return appUrl;
        }

        public int getCouponId() {
            return couponId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public int getIsOnlyApp() {
            return isOnlyApp;
        }

        public int getIsUsed() {
            return isUsed;
        }

        public double getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getUnlock() {
            return unlock;
        }

        public String getUseExplain() {
            return useExplain;
        }

        public int getUseLimit() {
            return useLimit;
        }
    }

    /**
     * A single benefit; its value feeds getTotalValue and the zero filter above.
     */
    public static class VipEquityListDto {

        private String icon;
        private int id;
        private String img;
        private String introduction;
        private String name;
        private double value;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getName() {
            return name;
        }

        public double getValue() {
            return value;
        }
    }
}
