package com.fenrofen.becheery.event;

/**
 * Posted with the answer of a WeChat request; type 1 is a login, code the authorization code.
 */
public class WeiXinEvent {
    private final int type;
    private final String code;

    public WeiXinEvent(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
