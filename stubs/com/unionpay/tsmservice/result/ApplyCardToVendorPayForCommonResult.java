/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class ApplyCardToVendorPayForCommonResult extends BaseResult {
    public static final Creator<ApplyCardToVendorPayForCommonResult> CREATOR = new Creator<ApplyCardToVendorPayForCommonResult>() {
        @Override
        public ApplyCardToVendorPayForCommonResult createFromParcel(Parcel in) {
            ApplyCardToVendorPayForCommonResult result = new ApplyCardToVendorPayForCommonResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public ApplyCardToVendorPayForCommonResult[] newArray(int size) {
            return new ApplyCardToVendorPayForCommonResult[size];
        }
    };
}
