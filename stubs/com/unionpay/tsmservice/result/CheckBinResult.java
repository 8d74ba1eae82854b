/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class CheckBinResult extends BaseResult {
    public static final Creator<CheckBinResult> CREATOR = new Creator<CheckBinResult>() {
        @Override
        public CheckBinResult createFromParcel(Parcel in) {
            CheckBinResult result = new CheckBinResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public CheckBinResult[] newArray(int size) {
            return new CheckBinResult[size];
        }
    };
}
