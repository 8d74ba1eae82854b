package com.kf.universal.pay.onecar.manager;

import android.content.Intent;

import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;

/** A pay page's manager: wires its view and presenter together. */
public interface IUniversalPayManager {
    void release();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    IUniversalPayPresenter getPresenter();
}
