package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Start-up advertisement: the image to show and the link opened from it.
 */
public class AdDTO extends BaseEntry {
    private String imgUrl;
    private String skipUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }
}
