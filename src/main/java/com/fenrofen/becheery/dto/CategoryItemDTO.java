/*
 * Holds one category's content: a list of banner beans, each with an image and a link, and a
 * PageResultBean with one page of GoodsDTO items and the total page count. Only getters exist, and
 * nothing in this class assigns the fields.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

/**
 * Content of one category: its banners and one page of its goods.
 */
public class CategoryItemDTO extends BaseEntry {
    private List<MarketCategoryBannerListBean> marketCategoryBannerList;
    private PageResultBean pageResult;

    public List<MarketCategoryBannerListBean> getMarketCategoryBannerList() {
        return marketCategoryBannerList;
    }

    public PageResultBean getPageResult() {
        return pageResult;
    }

    public static class MarketCategoryBannerListBean {
        private String img;
        private String appUrl;

        public String getImg() {
            return img;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }

    public static class PageResultBean {
        /**
         * Number of pages in the whole list, kept next to the goods of the current page in data.
         */
        private int pageCount;
        private List<GoodsDTO> data;

        public int getPageCount() {
            return pageCount;
        }

        public List<GoodsDTO> getData() {
            return data;
        }
    }
}
