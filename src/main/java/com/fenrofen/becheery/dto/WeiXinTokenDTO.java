package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * WeChat OAuth token answer. errcode is 0 unless WeChat refused the code.
 */
public class WeiXinTokenDTO extends BaseEntry {
    private int errcode;
    private String access_token;
    private String openid;

    public int getErrcode() {
        return errcode;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
