package com.kf.universal.auth.api.verify.bean;

/** The verify server's answer to an identity check: idnetityExist 1 when the identity is verified. */
public class IdentityBean extends BaseResponse {
    public int idnetityExist;
}
