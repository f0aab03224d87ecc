// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.ConsultSource): where a consultation was started from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String sourceUrl, sourceTitle, custom;

    public ConsultSource(String sourceUrl, String sourceTitle, String custom) {
        this.sourceUrl = sourceUrl;
        this.sourceTitle = sourceTitle;
        this.custom = custom;
    }
}
