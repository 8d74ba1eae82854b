package com.fennevex.pay.pay.net.response;

import com.fennevex.pay.pay.model.FinPayGetPayInfo;

/** The cashier's pay info answer; paid "1" when the order is paid already. */
public class FinPayPayInfoResponse extends FinPayBaseResponse {
    public FinPayGetPayInfo payInfo;
    public String paid;

    public boolean isPaid() {
        return "1".equals(paid);
    }
}
