/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class EncryptDataResult extends BaseResult {
    public static final Creator<EncryptDataResult> CREATOR = new Creator<EncryptDataResult>() {
        @Override
        public EncryptDataResult createFromParcel(Parcel in) {
            EncryptDataResult result = new EncryptDataResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public EncryptDataResult[] newArray(int size) {
            return new EncryptDataResult[size];
        }
    };
}
