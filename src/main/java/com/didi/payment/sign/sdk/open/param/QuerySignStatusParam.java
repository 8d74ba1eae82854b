package com.didi.payment.sign.sdk.open.param;

/** A sign status query: the channel, and the channel's app type (cmbParam). */
public class QuerySignStatusParam {
    public int channelId;
    public int cmbParam;
}
