/*
 * Carries two lists of image-and-link pairs: floorList of BottomFloatBean and windowList of
 * WindowBean. Nothing is computed, and a list stays null if it is never filled.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class FloatDTO extends BaseEntry {
    private List<BottomFloatBean> floorList;
    private List<WindowBean> windowList;

    public List<BottomFloatBean> getFloorList() {
        return floorList;
    }

    public List<WindowBean> getWindowList() {
        return windowList;
    }

    /**
     * Pairs floorImg with floorUrl; WindowBean below does the same for window entries.
     */
    public static class BottomFloatBean {

        private String floorImg;
        private String floorUrl;

        public String getFloorImg() {
            return floorImg;
        }

        public String getFloorUrl() {
            return floorUrl;
        }
    }

    public static class WindowBean {

        private String windowImg;
        private String windowUrl;

        public String getWindowImg() {
            return windowImg;
        }

        public String getWindowUrl() {
            return windowUrl;
        }
    }
}
