package com.fennevex.pay.pay.model;

/** The password-free payment agreement offered on the password page. */
public class FinPayAgreementInfo {
    private final String agreementUrl;
    private final String status;
    private final int type;

    public FinPayAgreementInfo(String agreementUrl, String status, int type) {
        this.agreementUrl = agreementUrl;
        this.status = status;
        this.type = type;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
