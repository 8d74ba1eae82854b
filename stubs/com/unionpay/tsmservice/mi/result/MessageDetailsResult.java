/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result.
 */
package com.unionpay.tsmservice.mi.result;

import android.os.Parcel;

import com.unionpay.tsmservice.mi.result.base.BaseResult;

public class MessageDetailsResult extends BaseResult {
    public static final Creator<MessageDetailsResult> CREATOR = new Creator<MessageDetailsResult>() {
        @Override
        public MessageDetailsResult createFromParcel(Parcel in) {
            MessageDetailsResult result = new MessageDetailsResult();
            result.readFrom(in);
            return result;
        }

        @Override
        public MessageDetailsResult[] newArray(int size) {
            return new MessageDetailsResult[size];
        }
    };
}
