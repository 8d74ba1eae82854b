package com.kf.universal.pay.sdk.method.model;

import java.util.List;

/** The bill's lines: fees, deductions, the pre-payment's note and the fee's explanation. */
public class PayBillDetail {
    public List<FeeDetail> feeDetailList;
    public List<DeductionDetail> deductionList;
    public PrepayExplain prepareExplain;
    public String totalFeeBeforeDiscount;
    public String totalFeeDesc;
    public String questionUrl;
    public String priceExplainQuestion;
    public String priceExplainAnswer;
    public int scene;

    public static class PrepayExplain {
        public String text;
        public String url;
    }
}
