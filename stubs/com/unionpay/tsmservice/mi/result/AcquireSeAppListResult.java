/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class AcquireSeAppListResult extends BaseResult {
    public static final Creator<AcquireSeAppListResult> CREATOR = new Creator<AcquireSeAppListResult>() {
        @Override
        public AcquireSeAppListResult createFromParcel(Parcel in) {
            AcquireSeAppListResult result = new AcquireSeAppListResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public AcquireSeAppListResult[] newArray(int size) {
            return new AcquireSeAppListResult[size];
        }
    };
}
