/*
 * Carries version information, a version string, an int type, a title and an upload URL, all read
 * through getters with no checks or parsing.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class VersionDTO extends BaseEntry {
    /**
     * version :
     * type : 0
     * title :
     * uploadUrl :
     */

    private int type;
    private String version;
    private String title;
    private String uploadUrl;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getVersion() {
        return version;
    }
}
