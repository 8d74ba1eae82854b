package com.kf.universal.pay.onecar.manager;

import android.content.Intent;

import com.kf.universal.pay.biz.presenter.IUniversalBillPresenter;

/** A bill's manager: wires its view and presenter together. */
public interface IUniversalBillManager {
    void release();

    IUniversalBillPresenter getPresenter();

    void doGetBillDetail();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
