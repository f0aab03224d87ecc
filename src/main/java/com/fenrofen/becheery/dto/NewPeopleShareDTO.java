/*
 * Read-only holder for an image reference and two text values, extending BaseEntry, with getters
 * and no setters.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class NewPeopleShareDTO extends BaseEntry {

    private String newImg;
    private String newText;
    private String singleText;

    public String getNewImg() {
        return newImg;
    }

    public String getNewText() {
        return newText;
    }

    public String getSingleText() {
        return singleText;
    }

}
