package com.kf.universal.pay.sdk.method.model;

import java.util.List;

/** The bill's agreement: its text and pages. */
public class AgreementInfo {
    public String agreeText;
    public List<ContractModel> contracts;
}
