/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class GetSeIdResult extends BaseResult {
    public static final Creator<GetSeIdResult> CREATOR = new Creator<GetSeIdResult>() {
        @Override
        public GetSeIdResult createFromParcel(Parcel in) {
            GetSeIdResult result = new GetSeIdResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public GetSeIdResult[] newArray(int size) {
            return new GetSeIdResult[size];
        }
    };
}
