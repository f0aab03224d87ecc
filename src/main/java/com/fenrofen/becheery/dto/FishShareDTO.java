package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * What a share of the sign-in page shows: an image and a text.
 */
public class FishShareDTO extends BaseEntry {
    private String img;
    private String text;

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
