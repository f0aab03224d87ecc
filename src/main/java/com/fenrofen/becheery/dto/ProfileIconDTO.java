/*
 * Holds a goods list and a list of IconDTO entries. Each icon has a name, an image URL, a target
 * URL and a login flag.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class ProfileIconDTO extends BaseEntry {

    private List<GoodsDTO> goodsList;
    private List<IconDTO> icons;

    public List<GoodsDTO> getGoodsList() {
        return goodsList;
    }

    public List<IconDTO> getIcons() {
        return icons;
    }

    public static class IconDTO {
        /**
         * iconName : 每日签到
         * imageUrl : http://
         * isLogin : 1
         * skipUrl : xxx
         */

        private String iconName;
        private String imageUrl;
        private int isLogin;
        private String skipUrl;

        public String getIconName() {
            return iconName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        /**
         * Any positive isLogin counts as needing login; zero or a negative value does not.
         */
        public boolean isNeedLogin() {
            return isLogin > 0;
        }
    }
}
