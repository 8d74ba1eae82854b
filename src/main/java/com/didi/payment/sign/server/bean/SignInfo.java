package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/**
 * One sign channel as the server lists it (sign status 1 is signed), and the answer of a
 * sign-info or default-channel request (errNo 0 is done, dialogMsg its notice).
 */
public class SignInfo implements Serializable {

    public int errNo;

    public String errMsg;

    public String dialogMsg;

    public int channelId;

    public int upgradeChannelId;

    public int signStatus;

    public String iconUrl;

    public String title;

    public boolean itemClickable;

    public String channelDesc;

    public String buttonMsg;

    public String subNoticeDesc;

    public String upgradeButtonMsg;
}
