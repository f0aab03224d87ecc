/*
 * Holds the detail of one trial-goods activity: goods info, share text, join and winner flags,
 * time strings and participant names. Times are kept as text in the yyyy-MM-dd HH:mm:ss pattern
 * and converted on demand through DateUtils. The name list is handed out in pages of up to nine.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class FreeTastDetailDTO extends BaseEntry {

    private String drawTime;
    private String endTime;
    private int goodsId;
    private List<String> goodsImgList;
    private String goodsInformation;
    private String goodsSubtitle;
    private int id;
    private int isDraw;
    private int isJoin;
    private int isWinner;
    private int joinNum;
    private int limitNum;
    private String name;
    private double price;
    private String shareContent;
    private String shareImg;
    private double shopPrice;
    private int skuId;
    private int status;
    private List<String> userNameList;
    private int userType;

    public String getDrawTime() {
        return drawTime;
    }

    /**
     * This is the same parse that getShortDrawTime passes to new Date, so the returned long is
     * used as epoch milliseconds.
     */
    public long getEndTimeLongValue() {
        return DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public List<String> getGoodsImgList() {
        return goodsImgList;
    }

    public String getGoodsInformation() {
        return goodsInformation;
    }

    public String getGoodsSubtitle() {
        return goodsSubtitle;
    }

    public int getId() {
        return id;
    }

    public int getIsDraw() {
        return isDraw;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getIsWinner() {
        return isWinner;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public double getShopPrice() {
        return shopPrice;
    }

    /**
     * Parses drawTime with the full pattern, then reformats the Date with the date-only pattern,
     * dropping hour, minute and second.
     */
    public String getShortDrawTime() {
        return DateUtils.formatDate(new Date(DateUtils.parseDate(drawTime, "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd");
    }

    public int getSkuId() {
        return skuId;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getUserNameList() {
        return userNameList;
    }

    /**
     * Returns a subList view of at most nine names starting at position. With 20 names, position 9
     * gives indices 9 to 17 and position 18 gives the last two. The position must lie between 0
     * and the list size, or subList throws.
     */
    public List<String> getUserNamelistByPosition(int position) {
        if (userNameList.size() < position + 9) {
            return userNameList.subList(position, userNameList.size());
        } else {
            return userNameList.subList(position, position + 9);
        }
    }

    public int getUserType() {
        return userType;
    }
}
