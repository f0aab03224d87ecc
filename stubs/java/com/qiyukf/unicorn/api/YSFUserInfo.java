// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.YSFUserInfo): who the user is, for the service staff.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    /** JSON list of {key, value} entries. */
    public String data;
}
