/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class OnlinePaymentVerifyResult extends BaseResult {
    public static final Creator<OnlinePaymentVerifyResult> CREATOR = new Creator<OnlinePaymentVerifyResult>() {
        @Override
        public OnlinePaymentVerifyResult createFromParcel(Parcel in) {
            OnlinePaymentVerifyResult result = new OnlinePaymentVerifyResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public OnlinePaymentVerifyResult[] newArray(int size) {
            return new OnlinePaymentVerifyResult[size];
        }
    };
}
