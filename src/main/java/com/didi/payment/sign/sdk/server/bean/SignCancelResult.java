package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

public class SignCancelResult implements Serializable {
    public int errNo;

    public String errMsg;

    public String hintMsg;

    /** The page asking why the user cancelled, if the server gives one. */
    public String unsignSrveyUrl;
}
