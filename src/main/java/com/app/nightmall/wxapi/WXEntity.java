package com.app.nightmall.wxapi;

/**
 * A WeChat result handed on over the event bus: type 1 = sign-in (code is the auth code),
 * type 2 = payment succeeded.
 */
public class WXEntity {

    private int type;
    private String code;

    public WXEntity(int type, String code) {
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
