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

    /**
     * A fee explanation: its text, the page it opens, its icon, its scene; a LINK one shows as a centred
     * link, any other as icon, text and arrow.
     */
    public static class ExplainInfo {
        public String text;
        public String url;
        public String iconUrl;
        public int type;
        public int scene;
    }

    public static class PrepayExplain {
        public String text;
        public String url;
    }
}
