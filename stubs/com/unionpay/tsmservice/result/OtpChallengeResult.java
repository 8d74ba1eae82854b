/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class OtpChallengeResult extends BaseResult {
    public static final Creator<OtpChallengeResult> CREATOR = new Creator<OtpChallengeResult>() {
        @Override
        public OtpChallengeResult createFromParcel(Parcel in) {
            OtpChallengeResult result = new OtpChallengeResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public OtpChallengeResult[] newArray(int size) {
            return new OtpChallengeResult[size];
        }
    };
}
