/*
 * Pairs a word with an app URL. Both fields can be read and set freely, with no checks.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class WordDTO extends BaseEntry {
    private String word;
    private String appUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public String getWord() {
        return word;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
