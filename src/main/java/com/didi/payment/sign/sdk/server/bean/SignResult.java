package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

/** A sign request's answer; polling times and frequency (seconds) say how to wait for the result. */
public class SignResult implements Serializable {
    public int errNo;

    public String errMsg;

    public String signUrl;

    /** The channel's sign page (WeChat: its pre-entrust id). */
    public String newSignUrl;

    /** Where the channel's app is had, when it is missing. */
    public String downLoadUrl;

    public int pollingTimes;

    public int pollingFrequency;
}
