/*
 * Receives page results: one form carries an activity result and a finish-flow flag, the other an
 * arbitrary object.
 */
package com.fennevex.pay.pay.presenter;

import android.content.Intent;

public interface PresenterResultListener {
    void onPresenterResult(BasePresenter model, int reqCode, int resultCode,
                           Intent data, boolean finishFlow);

    void onPresenterResult(BasePresenter model,int reqCode,Object object);
}
