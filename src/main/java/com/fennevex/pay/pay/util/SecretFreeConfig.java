package com.fennevex.pay.pay.util;

import com.fennevex.pay.pay.model.FinPayAgreementInfo;

/** The password-free payment agreement offered on the cashier's password page. */
public final class SecretFreeConfig {
    private static final SecretFreeConfig INSTANCE = new SecretFreeConfig();
    private FinPayAgreementInfo agreement;

    public static SecretFreeConfig getInstance() {
        return INSTANCE;
    }

    public void setAgreement(FinPayAgreementInfo agreement) {
        this.agreement = agreement;
    }

    public FinPayAgreementInfo getAgreement() {
        return agreement;
    }

    /** "1" while the agreement is offered. */
    public String getStatus() {
        return agreement == null ? null : agreement.getStatus();
    }

    /** 0 unticked, else ticked. */
    public int getType() {
        return agreement == null ? 0 : agreement.getType();
    }
}
