package com.fennevex.pay.pay.util;

import com.fennevex.pay.pay.model.FinPayAgreementInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKVerifyPwdPageParams;

/** The password page's agreement from its params: offered ("1") or not, ticked (1) or not, and its page. */
public final class AgreementParser {
    private AgreementParser() {
    }

    public static FinPayAgreementInfo parse(FinPaySDKVerifyPwdPageParams.AgreementParams params) {
        return new FinPayAgreementInfo(params.agreementInfoUrl, params.needOpenAgreement, params.agreementSelected);
    }
}
