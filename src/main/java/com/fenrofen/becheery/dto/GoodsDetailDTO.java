/*
 * Holds the full detail of one product and turns several raw fields into ready display values.
 * Coupons, goods type, nprice, nnum and deductMoney feed getDiscountValues, which builds an
 * ordered list of key/value rows. getCouponsString and getFullReduceTitleList supply the text of
 * two of those rows, and isHasSingleXiaoyuganValue inspects the finished list. Time strings are
 * parsed with yyyy-MM-dd HH:mm:ss into longs. The collect and subscribe flags are ints exposed as
 * booleans, and their setters let that state change locally.
 */
package com.fenrofen.becheery.dto;

import android.text.TextUtils;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailDTO extends BaseEntry {

    private int goodsId;
    private String goodsName;
    private String goodsSubtitle;
    private String goodsInformation;
    private String floorWindow;
    private String videoUrl;
    private double shopPrice;
    private double vipPrice;
    private double marketPrice;
    private double groupVipPrice;
    private int sellNumber;
    private int status;
    private int isCollected;
    private int goodsType;
    private List<String> sellAttribute;
    private List<AttributeListBean> goodsAttributeDtoList;
    private List<GoodsDTO> goodsDtoList;
    private List<CouponDTO> couponInfoDtoList;
    private String introduceImage;
    private List<String> goodsImg;
    private int skuId;
    private int isSubscribe;
    private int actId;
    private double actPrice;
    private int actStockNumber;
    private int remainStockNumber;
    private int skuStockNumber;
    private String startTime;
    private String endTime;
    private String nowTime;
    private String appUrl;
    /**
     * A double here, shown through NumberFormatUtils.formatNumber in getDiscountValues.
     */
    private double nprice;
    private double deductMoney;
    private int nnum;
    private List<String> fullReduceTitleList;
    private String expectTime;

    public int getActId() {
        return actId;
    }

    public double getActPrice() {
        return actPrice;
    }

    public int getActStockNumber() {
        return actStockNumber;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getFloorWindow() {
        return floorWindow;
    }

    public List<AttributeListBean> getGoodsAttributeDtoList() {
        return goodsAttributeDtoList;
    }
    /**
     * Joins attribute names with single spaces and cuts the trailing space after the last one, so
     * names Color and Size give "Color Size". A null list gives "".
     */
    public String getGoodsAttributeString() {
        if (goodsAttributeDtoList == null)
            return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (AttributeListBean attributeListBean : goodsAttributeDtoList) {
            stringBuilder.append(attributeListBean.getAttributeName() + " ");
        }
        String temp= stringBuilder.toString();
        // Also skips an empty list, where cutting one character from "" would throw.
        if(!TextUtils.isEmpty(temp))
            temp=temp.substring(0,temp.length()-1);
        return temp;
    }

    public List<GoodsDTO> getGoodsDtoList() {
        return goodsDtoList;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public List<String> getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsInformation() {
        return goodsInformation;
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

    /**
     * Maps goodsType 3 and 4 to the same labels that getDiscountValues uses as row keys; any other
     * type gives "".
     */
    public String getGoodsTypeName() {
        switch (goodsType) {
            case 3:
                return "N元任选";
            case 4:
                return "满减";
        }
        return "";
    }
    public double getGroupVipPrice() {
        return groupVipPrice;
    }
    public String getIntroduceImage() {
        return introduceImage;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getNnum() {
        return nnum;
    }

    public double getNprice() {
        return nprice;
    }


    /**
     * The bar value comes only from skuStockNumber bands: up to 100 gives 0.05, 101 to 500 gives
     * 0.1, 501 to 1000 gives 0.5, and above that 0.8. For example, 300 yields 0.1.
     */
    public double getPresaleProgressBarValue() {
        if (getSkuStockNumber() <= 100)
            return 0.05;
        if (getSkuStockNumber() <= 500)
            return 0.1;
        if (getSkuStockNumber() <= 1000)
            return 0.5;

        return 0.8;
    }
    /**
     * Same sold-fraction rule as GoodsDTO: zero activity stock gives 0, otherwise (actStock -
     * remaining) / actStock. For example, 100 and 40 give 0.6.
     */
    public double getProgressBarValue() {
        if (getActStockNumber() == 0)
            return 0;
        return (double) (getActStockNumber() - getRemainStockNumber()) / (double) getActStockNumber();
    }

    public int getRemainStockNumber() {
        return remainStockNumber;
    }

    public List<String> getSellAttribute() {
        return sellAttribute;
    }

    public int getSellNumber() {
        return sellNumber;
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

    public String getExpectTime() {
        return expectTime;
    }

    public int getStatus() {
        return status;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Any positive stored value counts as collected. The setter stores the raw int, while
     * setIsSubscribed stores only 1 or 0.
     */
    public boolean isCollected() {
        return isCollected>0;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public boolean isSubscribe() {
        return isSubscribe>0;
    }

    /**
     * Stores 1 or 0 so that isSubscribe() reads back the same boolean.
     */
    public void setIsSubscribed(boolean subscribed) {
        isSubscribe = (subscribed ? 1 : 0);
    }

    /**
     * Builds the coupon row text from at most the first three coupons. Each becomes
     * 满<useLimit>减<discountMoney>, with both numbers passed through
     * NumberFormatUtils.formatNumber, and the entries are separated by single spaces.
     */
    public String getCouponsString() {
        if (couponInfoDtoList == null || couponInfoDtoList.isEmpty()) {
            return "";
        }
        List<CouponDTO> showCouponInfoDtoList = new ArrayList<>();
        // Five coupons give the first three; two coupons give both.
        if (couponInfoDtoList.size() >= 3) {
            showCouponInfoDtoList.addAll(couponInfoDtoList.subList(0, 3));
        } else {
            showCouponInfoDtoList.addAll(couponInfoDtoList);
        }
        StringBuilder builder = new StringBuilder();
        for (CouponDTO coupon : showCouponInfoDtoList) {
            builder.append("满" + NumberFormatUtils.formatNumber(coupon.getUseLimit()) + "减" + NumberFormatUtils.formatNumber(coupon.getDiscountMoney()) + " ");
        }
        String temp = builder.toString();
        // Drops the space appended after the last coupon.
        if (!TextUtils.isEmpty(temp)) {
            temp = temp.substring(0, temp.length() - 1);
        }
        return temp;
    }

    public double getDeductMoney() {
        return deductMoney;
    }
    /**
     * number caps how many titles are joined with separator. A negative number joins all of them,
     * and 0 passes an empty list. For example, five titles with number 3 join the first three.
     */
    public String getFullReduceTitleList(int number, String separator) {
        if (number > -1) {
            List<String> showList = new ArrayList<>();
            if (fullReduceTitleList.size() >= number) {
                showList.addAll(fullReduceTitleList.subList(0, number));
            } else {
                showList.addAll(fullReduceTitleList);
            }
            return StringUtils.joinIterable(showList, separator);
        }
        return StringUtils.joinIterable(fullReduceTitleList, separator);
    }

    /**
     * Lays out up to six titles. Items are followed by a full-width comma, except the third, which
     * gets a newline when the list does not hold exactly three items, and the sixth, which gets
     * nothing.
     */
    public String getFullReduceTitleListForPop() {
        List<String> showList = new ArrayList<>();
        if (fullReduceTitleList.size() >= 6) {
            showList.addAll(fullReduceTitleList.subList(0, 6));
        } else {
            showList.addAll(fullReduceTitleList);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < showList.size(); i++) {
            // With four titles A to D the builder holds "A，B，C" then a newline, then "D，". The
            // final comma is removed afterwards. With exactly three titles the third gets a comma,
            // which is stripped the same way.
            if (i == 2 && showList.size() != 3) {
                sb.append(showList.get(i) + "\n");
            } else {
                if (i == 5) {
                    sb.append(showList.get(i));
                } else {
                    sb.append(showList.get(i) + "，");
                }

            }
        }
        // Strips a comma only when it is the last character, so text that ends with the sixth
        // title is kept as built.
        int index = sb.toString().lastIndexOf("，");
        if (index == sb.toString().length() - 1) {
            return sb.substring(0, sb.toString().length() - 1);
        }
        return sb.toString();
    }

    /**
     * Rows are added in a fixed order. First the coupon row, when getCouponsString is non-empty.
     * Then either the N-price row for type 3 or the full-reduction row for type 4, using the first
     * three titles separated by spaces. Last the deduct row, when deductMoney is above 0. For
     * example, type 3 with nnum 2, no coupons and deductMoney 0 gives one row valued
     * formatNumber(nprice) + "元2件".
     */
    public ArrayList<KeyValueItemDTO> getDiscountValues() {
        ArrayList<KeyValueItemDTO> list = new ArrayList<>();
        if (!TextUtils.isEmpty(getCouponsString())) {
            list.add(new KeyValueItemDTO("领券", getCouponsString()));
        }

        if (getGoodsType() == 3) {
            list.add(new KeyValueItemDTO("N元任选", NumberFormatUtils.formatNumber(getNprice()) + "元" + getNnum() + "件"));
        } else if (getGoodsType() == 4) {
            list.add(new KeyValueItemDTO("满减", getFullReduceTitleList(3, " ")));
        }
        if (getDeductMoney() > 0) {
            list.add(new KeyValueItemDTO("小鱼干", "最高可抵扣" + NumberFormatUtils.formatNumber(getDeductMoney()) + "元"));
        }
        return list;
    }

    public boolean isHasSingleXiaoyuganValue() {
        // True only when the deduct row is the sole entry, which means there is no coupon text and
        // goodsType is neither 3 nor 4.
        return getDiscountValues().size() == 1 && getDiscountValues().get(0).getKey().equals("小鱼干");
    }

    /**
     * Parsed on each call. startTime, endTime and nowTime share one pattern, so the three longs
     * can be compared directly.
     */
    public long getStartTime() {
        return DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
    }

    public long getEndTime() {
        return DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
    }

    public long getNowTime() {
        return DateUtils.parseDate(nowTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Parses endTime the same way as getEndTime, then formats it with
     * DateUtils.formatChineseDateTime.
     */
    public String getEndTimeYMDHM() {
        long returnDate = DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
        return DateUtils.formatChineseDateTime(returnDate);
    }

    public static class AttributeListBean {

        private String attributeName;
        private List<String> attributeValue;

        public String getAttributeName() {
            return attributeName;
        }

        public List<String> getAttributeValue() {
            return attributeValue;
        }
    }
}
