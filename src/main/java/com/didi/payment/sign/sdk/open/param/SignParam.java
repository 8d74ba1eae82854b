package com.didi.payment.sign.sdk.open.param;

import java.io.Serializable;

/**
 * One sign request to a channel. An upgrade channel of 0 means the channel signs as itself; the
 * return url is sent only for bind type 13.
 */
public class SignParam implements Serializable {

    public int channelId;

    public int upgradeChannelId;

    public int bindType;

    public String appId;

    public String returnUrl;

    public String callBackParams;
}
