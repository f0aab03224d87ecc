/*
 * Holds a WeChat user's profile: avatar URL, nickname, openid and unionid, exposed through getters
 * only.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * WeChat user info answer.
 */
public class WeiXinInfoDTO extends BaseEntry {
    private String headimgurl;
    private String nickname;
    private String openid;
    private String unionid;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
