package com.didi.payment.sign.server.bean;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int errNo;

    public String errMsg;
}
