/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class InstallCardToVendorPayForCommonResult extends BaseResult {
    public static final Creator<InstallCardToVendorPayForCommonResult> CREATOR = new Creator<InstallCardToVendorPayForCommonResult>() {
        @Override
        public InstallCardToVendorPayForCommonResult createFromParcel(Parcel in) {
            InstallCardToVendorPayForCommonResult result = new InstallCardToVendorPayForCommonResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public InstallCardToVendorPayForCommonResult[] newArray(int size) {
            return new InstallCardToVendorPayForCommonResult[size];
        }
    };
}
