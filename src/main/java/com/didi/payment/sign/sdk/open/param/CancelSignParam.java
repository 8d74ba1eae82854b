package com.didi.payment.sign.sdk.open.param;

/** A sign cancel: the channel whose sign goes. */
public class CancelSignParam {
    public int channelId;
}
