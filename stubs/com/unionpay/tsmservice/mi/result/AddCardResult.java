/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class AddCardResult extends BaseResult {
    public static final Creator<AddCardResult> CREATOR = new Creator<AddCardResult>() {
        @Override
        public AddCardResult createFromParcel(Parcel in) {
            AddCardResult result = new AddCardResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public AddCardResult[] newArray(int size) {
            return new AddCardResult[size];
        }
    };
}
