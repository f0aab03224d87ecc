/*
 * Pairs a keyword string with an appUrl; both are read-only and nothing is derived from them.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class DefaultKeywordDTO extends BaseEntry {
    private String appUrl;
    private String word;

    public String getAppUrl() {
        return appUrl;
    }

    public String getWord() {
        return word;
    }
}
