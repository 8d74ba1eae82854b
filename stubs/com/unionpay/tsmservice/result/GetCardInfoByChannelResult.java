/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class GetCardInfoByChannelResult extends BaseResult {
    public static final Creator<GetCardInfoByChannelResult> CREATOR = new Creator<GetCardInfoByChannelResult>() {
        @Override
        public GetCardInfoByChannelResult createFromParcel(Parcel in) {
            GetCardInfoByChannelResult result = new GetCardInfoByChannelResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public GetCardInfoByChannelResult[] newArray(int size) {
            return new GetCardInfoByChannelResult[size];
        }
    };
}
