package com.fennevex.pay.pay.util;

import com.fennevex.pay.pay.model.FinPayAgreementInfo;

/** Whether the user ticked the offered password-free agreement, and whether its token is kept yet. */
public final class FinPayAgreementManager {
    private static final FinPayAgreementManager INSTANCE = new FinPayAgreementManager();
    private boolean checked;
    private boolean tokenSaved;

    public static FinPayAgreementManager getInstance() {
        return INSTANCE;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public FinPayAgreementInfo getAgreementInfo() {
        return SecretFreeConfig.getInstance().getAgreement();
    }

    /** The token is kept once, when the offered agreement was ticked. */
    public boolean needSaveToken() {
        return checked && !tokenSaved && "1".equals(SecretFreeConfig.getInstance().getStatus());
    }

    public void onTokenSaved() {
        tokenSaved = true;
    }
}
