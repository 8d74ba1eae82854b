package com.didi.payment.sign.server.bean;

import java.io.Serializable;

/** A signed channel's automatic payment: its id, icon and title, and whether it is switched off. */
public class AutoPayInfo implements Serializable {
    public String id;
    public boolean closed;
    public String iconUrl;
    public String title;
}
