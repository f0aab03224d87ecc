/*
 * Feeds a trial-goods home page with two lists: banner entries pairing an image with an appUrl,
 * and trial goods entries with an image, name, two prices, a join count and flags. Everything is
 * read-only and nothing is computed, so a list left unfilled stays null and callers must check it.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class FreeTastHomeDTO extends BaseEntry {

    private List<MarketHomeBannerListDto> marketHomeBannerList;
    private List<TryGoodsListDtoListDto> tryGoodsListDtoList;

    public List<MarketHomeBannerListDto> getMarketHomeBannerList() {
        return marketHomeBannerList;
    }

    public List<TryGoodsListDtoListDto> getTryGoodsListDtoList() {
        return tryGoodsListDtoList;
    }

    public static class MarketHomeBannerListDto {

        private String appUrl;
        private String img;

        public String getAppUrl() {
            return appUrl;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * price and shopPrice are separate doubles, and the class does not relate them, so which one
     * is shown is the caller's choice.
     */
    public static class TryGoodsListDtoListDto {

        private String goodsImg;
        private int id;
        private int isJoin;
        private int joinNum;
        private String name;
        private double price;
        private double shopPrice;
        private int userType;

        public String getGoodsImg() {
            return goodsImg;
        }

        public int getId() {
            return id;
        }

        public int getIsJoin() {
            return isJoin;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getUserType() {
            return userType;
        }
    }
}
