package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Entry of the left category list.
 */
public class CategoryDTO extends BaseEntry {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
