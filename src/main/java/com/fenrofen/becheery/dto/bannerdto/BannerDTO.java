package com.fenrofen.becheery.dto.bannerdto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Banner or floating-window item: an image and the link it opens. The subclasses only tell the
 * places apart, so callers can check with instanceof which request a list came from.
 */
public class BannerDTO extends BaseEntry {
    private String img;
    private String appUrl;

    public String getImg() {
        return img;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
