/*
 * Holds a member's coupon data: monthly and regular coupon lists of EquityDTO entries, savings
 * remark rows, a total saving, two usability counters, and banners. Three methods derive values
 * from the lists: the month of the first still-locked monthly coupon, the remark rows with a
 * positive saving, and whether any unlocked monthly coupon is unused. These methods loop over the
 * lists directly, so each list they read must be non-null before the call.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class VipDTO extends BaseEntry {

    /**
     * Read by getNextMonthLocked and hasUnusedMonthlyCoupon through each entry's unlock, isUsed
     * and createTime values.
     */
    private List<EquityDTO.MarketCouponInfoListDto> marketVipMonthCouponDtoList;
    private List<EquityDTO.MarketCouponInfoListDto> marketVipCouponDtoList;
    private List<TotalSaveDto> vipCouponRemarkDtoList;
    private double totalSave;
    private int usable;
    private int usableVip;
    private List<BannerDto> banner;

    public static class BannerDto {

        /**
         * type : 0
         * name :
         * appUrl :
         * desc :
         * img :
         */

        private int type;
        private String name;
        private String appUrl;
        private String desc;
        private String img;

        public String getAppUrl() {
            return appUrl;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public static class TotalSaveDto {

        /**
         * vipCouponRemark :
         * totalSave : 0
         * vipCouponDesc :
         */

        private String vipCouponRemark;
        private double totalSave;
        private String vipCouponDesc;

        public double getTotalSave() {
            return totalSave;
        }

        public String getVipCouponDesc() {
            return vipCouponDesc;
        }

        public String getVipCouponRemark() {
            return vipCouponRemark;
        }

        public void setTotalSave(double totalSave) {
            this.totalSave = totalSave;
        }

        public void setVipCouponDesc(String vipCouponDesc) {
            this.vipCouponDesc = vipCouponDesc;
        }

        public void setVipCouponRemark(String vipCouponRemark) {
            this.vipCouponRemark = vipCouponRemark;
        }
    }

    public List<BannerDto> getBanner() {
        return banner;
    }

    public List<EquityDTO.MarketCouponInfoListDto> getMarketVipCouponDtoList() {
        return marketVipCouponDtoList;
    }

    public List<EquityDTO.MarketCouponInfoListDto> getMarketVipMonthCouponDtoList() {
        return marketVipMonthCouponDtoList;
    }

    /**
     * Scans in list order and takes the createTime of the first coupon whose unlock is below 1,
     * then formats it with DateUtils.formatMonth. For unlock values 1, 1, 0, the third coupon's
     * time is used. An empty list, or one where every unlock is 1 or above, returns an empty
     * string. Because -1 marks "nothing found", a createTime of exactly -1 is also treated as
     * none.
     */
    public String getNextMonthLocked(){
        long createDate = -1;
        for (EquityDTO.MarketCouponInfoListDto couponInfoListDto : marketVipMonthCouponDtoList) {
            if (couponInfoListDto.getUnlock() < 1) {
                createDate = couponInfoListDto.getCreateTime();
                break;
            }
        }
        if (createDate == -1)
            return "";
        return DateUtils.formatMonth(createDate);
    }

    public double getTotalSave() {
        return totalSave;
    }

    public int getUsable() {
        return usable;
    }

    public int getUsableVip() {
        return usableVip;
    }

    public List<TotalSaveDto> getVipCouponRemarkDtoList() {
        return vipCouponRemarkDtoList;
    }

    /**
     * Returns a new list holding only the rows whose totalSave is above zero, in their original
     * order. Zero and negative rows are dropped, and the stored list is left unchanged. For
     * savings of 3.5, 0 and 1.2, the result holds the 3.5 and 1.2 rows.
     */
    public List<TotalSaveDto> getVipCouponRemarkDtoListRemoveZero(){
        List<TotalSaveDto> exceptTotalSaveZero = new ArrayList<>();
        for (TotalSaveDto totalSaveDto : vipCouponRemarkDtoList){
            if (totalSaveDto.getTotalSave() > 0.0)
                exceptTotalSaveZero.add(totalSaveDto);
        }
        return exceptTotalSaveZero;
    }

    /**
     * Returns true at the first coupon with unlock above 0 and isUsed below 1. An empty list gives
     * false.
     */
    public boolean hasUnusedMonthlyCoupon() {
        for (EquityDTO.MarketCouponInfoListDto couponInfoListDto : marketVipMonthCouponDtoList){
            if (couponInfoListDto.getUnlock() > 0 && couponInfoListDto.getIsUsed() < 1)
                return true;
        }
        return false;
    }
}
