/*
 * Carries one coupon's data together with price bands and a page of goods linked to it. Most
 * getters return stored fields unchanged. The two use-period getters instead parse the stored text
 * with the pattern yyyy-MM-dd HH:mm:ss into a long and reformat it through
 * DateUtils.formatDotDate, so callers get display text rather than the raw value. The nested
 * PriceAreaBean and GoodsDtoPageResultBean only hold the band counts and the page counters with
 * their GoodsDTO list.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;

import java.util.List;

public class Goods2CouponDTO extends BaseEntry {

    private int couponId;
    private String name;
    private double discountMoney;
    private double useLimit;
    /**
     * The get-period times stay raw: getGetStartTime and getGetEndTime return them without the
     * parse and reformat that the use-period getters apply.
     */
    private String getStartTime;
    private String getEndTime;
    private String useStartTime;
    private String useEndTime;
    private int isReceived;
    private String useExplain;
    private List<PriceAreaBean> priceAreaDtoList;
    private GoodsDtoPageResultBean goodsDtoPageResult;

    public int getCouponId() {
        return couponId;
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

    public GoodsDtoPageResultBean getGoodsDtoPageResult() {
        return goodsDtoPageResult;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public String getName() {
        return name;
    }

    public List<PriceAreaBean> getPriceAreaDtoList() {
        return priceAreaDtoList;
    }

    public String getUseEndTime() {
        // The text is turned into a long first so that formatDotDate sets the output layout,
        // whatever the stored layout was.
        long returnDate = DateUtils.parseDate(useEndTime, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatDotDate(returnDate);
    }

    public String getUseExplain() {
        return useExplain;
    }

    public double getUseLimit() {
        return useLimit;
    }

    public String getUseStartTime() {
        long returnDate = DateUtils.parseDate(useStartTime, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatDotDate(returnDate);
    }

    /**
     * Pairs a priceArea value with a goodsNum count, both returned as stored.
     */
    public static class PriceAreaBean {

        private int goodsNum;
        private int priceArea;

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getPriceArea() {
            return priceArea;
        }
    }

    /**
     * Groups pageNo, pageSize, totalCount and pageCount with the GoodsDTO entries in data, and
     * exposes each as stored.
     */
    public static class GoodsDtoPageResultBean {

        private int pageNo;
        private int pageSize;
        private int totalCount;
        private int pageCount;
        private List<GoodsDTO> data;

        public List<GoodsDTO> getData() {
            return data;
        }

        public int getPageCount() {
            return pageCount;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

    }
}
