/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class PinRequestResult extends BaseResult {
    public static final Creator<PinRequestResult> CREATOR = new Creator<PinRequestResult>() {
        @Override
        public PinRequestResult createFromParcel(Parcel in) {
            PinRequestResult result = new PinRequestResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public PinRequestResult[] newArray(int size) {
            return new PinRequestResult[size];
        }
    };
}
