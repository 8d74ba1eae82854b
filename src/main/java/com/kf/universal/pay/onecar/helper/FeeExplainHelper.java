package com.kf.universal.pay.onecar.helper;

import com.kf.universal.pay.onecar.bean.FeeExplainModel;
import com.kf.universal.pay.sdk.method.model.BasicBill;

/** Reads the fee's explanation off the bill. */
public final class FeeExplainHelper {
    private FeeExplainHelper() {
    }

    public static FeeExplainModel getFeeExplainModel(BasicBill bill) {
        return new FeeExplainModel(bill.questionUrl, bill.priceExplainQuestion, bill.priceExplainAnswer, bill.scene);
    }
}
