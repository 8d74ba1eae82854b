package com.fennevex.pay.pay.model.pay;

import java.io.Serializable;

/** A web page of the pay kit: its address and the user's ticket. */
public class FinPayWebParams implements Serializable {
    public String url;
    public String ticket;
}
