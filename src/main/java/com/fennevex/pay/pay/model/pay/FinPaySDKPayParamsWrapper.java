package com.fennevex.pay.pay.model.pay;

import com.fennevex.pay.pay.net.response.FinPayPayInfoResponse;

/** What the cashier starts from: the pay detail chosen before and, when known, the pay info already fetched. */
public class FinPaySDKPayParamsWrapper {
    public String selectedDetail;
    public FinPayPayInfoResponse payInfoResponse;

    public FinPaySDKPayParamsWrapper(FinPaySDKPayParams params) {
        selectedDetail = params == null ? null : params.selected_detail;
    }
}
