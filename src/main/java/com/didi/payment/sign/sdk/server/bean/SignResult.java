package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

/** A sign request's answer; polling times and frequency (seconds) say how to wait for the result. */
public class SignResult implements Serializable {
    public int errNo;

    public String errMsg;

    public String signUrl;

    public int pollingTimes;

    public int pollingFrequency;
}
