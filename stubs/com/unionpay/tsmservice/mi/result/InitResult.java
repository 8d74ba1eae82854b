/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class InitResult extends BaseResult {
    public static final Creator<InitResult> CREATOR = new Creator<InitResult>() {
        @Override
        public InitResult createFromParcel(Parcel in) {
            InitResult result = new InitResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public InitResult[] newArray(int size) {
            return new InitResult[size];
        }
    };
}
