package com.kf.universal.auth.api.verify.bean;

/** The verify server's answer: errNo 0 for success, else errMsg tells why. */
public class BaseResponse {
    public int errNo;
    public String errMsg;
}
