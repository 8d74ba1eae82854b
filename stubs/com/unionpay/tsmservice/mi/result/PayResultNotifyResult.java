/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class PayResultNotifyResult extends BaseResult {
    public static final Creator<PayResultNotifyResult> CREATOR = new Creator<PayResultNotifyResult>() {
        @Override
        public PayResultNotifyResult createFromParcel(Parcel in) {
            PayResultNotifyResult result = new PayResultNotifyResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public PayResultNotifyResult[] newArray(int size) {
            return new PayResultNotifyResult[size];
        }
    };
}
