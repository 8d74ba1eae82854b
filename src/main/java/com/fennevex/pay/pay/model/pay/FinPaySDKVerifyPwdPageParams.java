package com.fennevex.pay.pay.model.pay;

import java.io.Serializable;

/** The password page's start: the user's token, where it opens from (1 the cashier) and the agreement it offers. */
public class FinPaySDKVerifyPwdPageParams implements Serializable {
    public String token;
    public int source;
    public AgreementParams agreementParams;

    /** The password-free agreement: offered when needOpenAgreement is "1", ticked when agreementSelected is 1. */
    public static class AgreementParams implements Serializable {
        public String needOpenAgreement;
        public int agreementSelected;
        public String agreementInfoUrl;
    }
}
