/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class GetEncryptDataResult extends BaseResult {
    public static final Creator<GetEncryptDataResult> CREATOR = new Creator<GetEncryptDataResult>() {
        @Override
        public GetEncryptDataResult createFromParcel(Parcel in) {
            GetEncryptDataResult result = new GetEncryptDataResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public GetEncryptDataResult[] newArray(int size) {
            return new GetEncryptDataResult[size];
        }
    };
}
