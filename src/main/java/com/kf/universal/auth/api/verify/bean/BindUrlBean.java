package com.kf.universal.auth.api.verify.bean;

/** The verify server's answer to a bind: the channel's bind page. */
public class BindUrlBean extends BaseResponse {
    public String bindUrl;
}
