/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class ActivateVendorPayGuideViewResult extends BaseResult {
    public static final Creator<ActivateVendorPayGuideViewResult> CREATOR = new Creator<ActivateVendorPayGuideViewResult>() {
        @Override
        public ActivateVendorPayGuideViewResult createFromParcel(Parcel in) {
            ActivateVendorPayGuideViewResult result = new ActivateVendorPayGuideViewResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public ActivateVendorPayGuideViewResult[] newArray(int size) {
            return new ActivateVendorPayGuideViewResult[size];
        }
    };
}
