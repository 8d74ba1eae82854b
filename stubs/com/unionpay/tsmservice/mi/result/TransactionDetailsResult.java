/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class TransactionDetailsResult extends BaseResult {
    public static final Creator<TransactionDetailsResult> CREATOR = new Creator<TransactionDetailsResult>() {
        @Override
        public TransactionDetailsResult createFromParcel(Parcel in) {
            TransactionDetailsResult result = new TransactionDetailsResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public TransactionDetailsResult[] newArray(int size) {
            return new TransactionDetailsResult[size];
        }
    };
}
