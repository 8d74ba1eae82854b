package com.fennevex.pay.pay.model.pay;

import com.fennevex.pay.pay.FinPayUtmInfo;

import java.io.Serializable;

/** A payment the cashier takes: the user's token, the order, the detail chosen before, where it came from. */
public class FinPaySDKPayParams implements Serializable {
    public String token;
    public String order_id;
    public String selected_detail;
    public FinPayUtmInfo utmInfo;

    public FinPayUtmInfo getUtmInfo() {
        return utmInfo;
    }
}
