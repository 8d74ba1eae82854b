package com.kf.universal.pay.sdk.method.model;

import java.util.Map;

/** The bill's fees and texts. */
public class BasicBill {
    public Map<String, Object> extra;
    public String feeTitle;
    public String feeValue;
    public String feeSubtitle;
    public String topFeeValue;
    public FeeTextInfo needPayFeeTextInfo;
    public String carpoolRebateText;
    public String totalFeeTitle;
    public String totalFeeText;
    public ActionType[] actionTypes = new ActionType[0];
    public String shouldPayFeeText;
    public String payFeeDescRight;
    public long shouldPayFee;
    public long promoFee;
    public String promoFeeText;
    public String promoDescLeft;
    public String promoDescRight;
    public PromoFeeInfo promoFeeInfo;
    public String priceExplain;
    public String priceExplainUrl;
    public PayBillDetail.ExplainInfo priceExplainInfo;
    public String prepayDeductText;
    public String prepayDeductUrl;
    public PrepayDeductInfo prepayDeductInfo;
    public String iconUrl;
    public int scene;
    public String finalFeeText;
    public String packageFeeDesc;
    public String questionUrl;
    public String priceExplainQuestion;
    public String priceExplainAnswer;

    public String getFeeTitle() {
        return feeTitle;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public String getFeeSubtitle() {
        return feeSubtitle;
    }

    /** The fee shown at the pre-pay page's top; the bill's fee when none is given for it. */
    public String getTopFeeValue() {
        return topFeeValue == null ? feeValue : topFeeValue;
    }

    public static class FeeTextInfo {
        public String img;
        public String desc;
    }

    public static class PromoFeeInfo {
        public String promoFeeText;
        public String promoDescLeft;
        public String promoDescRight;
    }
}
