/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class QueryVendorPayStatusForAddingCardResult extends BaseResult {
    public static final Creator<QueryVendorPayStatusForAddingCardResult> CREATOR = new Creator<QueryVendorPayStatusForAddingCardResult>() {
        @Override
        public QueryVendorPayStatusForAddingCardResult createFromParcel(Parcel in) {
            QueryVendorPayStatusForAddingCardResult result = new QueryVendorPayStatusForAddingCardResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public QueryVendorPayStatusForAddingCardResult[] newArray(int size) {
            return new QueryVendorPayStatusForAddingCardResult[size];
        }
    };
}
