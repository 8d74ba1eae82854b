package com.kf.universal.pay.biz.presenter;

import android.content.Intent;

import com.kf.universal.pay.sdk.method.model.PayBillDetail;

/** A bill's presenter: asks the pay server for the bill's lines. */
public interface IUniversalBillPresenter {

    /** Lets the host open the bill's pages and hear the bill. */
    interface Interceptor {
        void onBillIntent(Intent intent);

        void onBillIntent(Intent intent, int requestCode);

        void onBillDetail(PayBillDetail detail);

        void onBillFailed();
    }

    void getBillDetail();

    void setInterceptor(Interceptor interceptor);
}
