package com.didi.payment.sign.sdk.server.bean;

import java.io.Serializable;

/** A channel's sign state: status 1 signed, 0 not (yet). */
public class SignStatus implements Serializable {
    public int errNo;

    public String errMsg;

    public int status;

    /** The text to show once signed. */
    public String hintMsg;

    /** A failed sign's dialog: its title and text. */
    public String dialogTitle;

    public String dialogMsg;
}
