package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

/**
 * Bottom-bar skin: icon urls, selected and normal state for each tab in turn.
 */
public class BottomBarResourceDTO extends BaseEntry {
    private List<String> images;

    public List<String> getImages() {
        return images;
    }
}
