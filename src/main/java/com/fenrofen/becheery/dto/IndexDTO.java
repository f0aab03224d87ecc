/*
 * Models a page made of ordered modules. Each module carries layout values (size, four margins,
 * style type, background colour) and content lists of banners, icons, hotspots, goods, goods tabs
 * and a seckill block. The page and each module fall back to a default colour when
 * CommonUtil.isColor rejects their bagColor. Each module also keeps a selectedTabIndex, starting
 * at 0, that callers can read and set. The nested holders only expose stored values, except
 * SkillDTO, which parses its time strings to longs.
 */
package com.fenrofen.becheery.dto;

import android.text.TextUtils;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;
import com.fenrofen.becheery.utils.CommonUtil;

import java.util.List;

public class IndexDTO extends BaseEntry {

    private String title;
    private String shareDesc;
    private String bagColor;

    /**
     * A bagColor that CommonUtil.isColor rejects is replaced by the light grey #f5f5f5.
     */
    public String getBackgroundColor() {
        if(CommonUtil.isColor(bagColor)){
            return bagColor;
        }
        return "#f5f5f5";
    }

    private String shareImg;
    private int pageId;
    private List<PageModuleDtoListBean> pageModuleDtoList;

    public List<PageModuleDtoListBean> getPageModuleDtoList() {
        return pageModuleDtoList;
    }

    public String getTitle() {
        return title;
    }

    public static class PageModuleDtoListBean {
        private int styleType;
        private String title;
        private String iconUrl;
        private String imageUrl;
        private int wide;
        private int high;
        private int marginUp;
        private int marginLeft;
        private int marginRight;
        private int marginDown;
        private SkillDTO secKillTabDto;
        private List<TabDTO> goodsTabListDtoList;
        private List<BannerDTO> bannerDtoList;
        private List<HotDTO> hotspotDtoList;
        private List<GoodsDTO> goodsDtoList;
        private List<IconDTO> iconDtoList;
        private String bagColor;

        /**
         * Starts at 0, the first tab. The setter accepts any int, so callers keep it within the
         * size of goodsTabListDtoList.
         */
        private int selectedTabIndex=0;

        public int getSelectedTabIndex() {
            return selectedTabIndex;
        }

        public void setSelectedTabIndex(int selectedTabIndex) {
            this.selectedTabIndex = selectedTabIndex;
        }

        /**
         * Modules fall back to #00000000, which is fully transparent in Android's #AARRGGBB form,
         * unlike the page's grey.
         */
        public String getBackgroundColor() {
            if(CommonUtil.isColor(bagColor)){
                return bagColor;
            }
            return "#00000000";
        }

        public List<BannerDTO> getBannerDtoList() {
            return bannerDtoList;
        }

        public List<GoodsDTO> getGoodsDtoList() {
            return goodsDtoList;
        }

        public List<TabDTO> getGoodsTabListDtoList() {
            return goodsTabListDtoList;
        }

        public int getHigh() {
            return high;
        }

        public List<HotDTO> getHotspotDtoList() {
            return hotspotDtoList;
        }

        public List<IconDTO> getIconDtoList() {
            return iconDtoList;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getMarginDown() {
            return marginDown;
        }

        public int getMarginLeft() {
            return marginLeft;
        }

        public int getMarginRight() {
            return marginRight;
        }

        public int getMarginUp() {
            return marginUp;
        }

        public SkillDTO getSecKillTabDto() {
            return secKillTabDto;
        }

        public int getStyleType() {
            return styleType;
        }

        /**
         * An empty or null title becomes the literal "标题", so callers always get text to show.
         */
        public String getTitle() {
            return TextUtils.isEmpty(title) ? "标题" : title;
        }

        public int getWide() {
            return wide;
        }

        /**
         * One tab's title, subtitle, link and its own goods list.
         */
        public static class TabDTO {

            private String goodsTabTitle;
            private String goodsTabSubtitle;
            private String appUrl;
            private List<GoodsDTO> goodsDtoList;

            public String getAppUrl() {
                return appUrl;
            }

            public List<GoodsDTO> getGoodsDtoList() {
                return goodsDtoList;
            }

            public String getGoodsTabSubtitle() {
                return goodsTabSubtitle;
            }

            public String getGoodsTabTitle() {
                return goodsTabTitle;
            }
        }

        /**
         * startTime and endTime stay as text and are parsed with yyyy-MM-dd HH:mm:ss on every
         * call.
         */
        public static class SkillDTO {

            private String moduleTitle;
            private String moduleSubtitle;
            private String startTime;
            private String endTime;
            private List<GoodsDTO> secKillGoodsDtoList;

            public long getEndTime() {
                return DateUtils.parseDate(endTime, "yyyy-MM-dd HH:mm:ss");
            }

            public String getModuleSubtitle() {
                return moduleSubtitle;
            }

            public String getModuleTitle() {
                return moduleTitle;
            }

            public List<GoodsDTO> getSecKillGoodsDtoList() {
                return secKillGoodsDtoList;
            }

            public long getStartTime() {
                return DateUtils.parseDate(startTime, "yyyy-MM-dd HH:mm:ss");
            }
        }

        public static class BannerDTO {

            private String imageUrl;
            private String appUrl;

            public String getAppUrl() {
                return appUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }

        /**
         * isNeedLogin treats any positive isLogin as true.
         */
        public static class IconDTO {

            private String iconUrl;
            private String iconTitle;
            private String appUrl;
            private int isLogin;

            public String getAppUrl() {
                return appUrl;
            }

            public String getIconTitle() {
                return iconTitle;
            }

            public String getIconUrl() {
                return iconUrl;
            }
            public boolean isNeedLogin(){
                return isLogin>0;
            }
        }

        /**
         * Describes a rectangle by coordinateX, coordinateY, wide and high, with a link, a coupon
         * id, spu and sku ids and an integer hotspotType.
         */
        public static class HotDTO {

            private String appUrl;
            private int coordinateX;
            private int coordinateY;
            private int wide;
            private int high;
            private int couponId;
            private int spuId;
            private int skuId;
            private int hotspotType;

            public String getAppUrl() {
                return appUrl;
            }

            public int getCoordinateX() {
                return coordinateX;
            }

            public int getCoordinateY() {
                return coordinateY;
            }

            public int getCouponId() {
                return couponId;
            }

            public int getHigh() {
                return high;
            }

            public int getHotspotType() {
                return hotspotType;
            }

            public int getSkuId() {
                return skuId;
            }

            public int getSpuId() {
                return spuId;
            }

            public int getWide() {
                return wide;
            }
        }
    }
}
