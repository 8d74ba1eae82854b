package com.kf.universal.pay.biz.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.impl.UniversalPrePayPresenter;
import com.kf.universal.pay.onecar.view.contract.PrepayView;

/** Makes the presenter for a pay page's view. */
public final class UniversalPayPresenterFactory {
    private UniversalPayPresenterFactory() {
    }

    public static IUniversalPayPresenter get(Activity activity, UniversalPayParams params, PrepayView view) {
        return new UniversalPrePayPresenter(activity, params, view);
    }

    public static IUniversalPayPresenter get(Fragment fragment, UniversalPayParams params, PrepayView view) {
        return new UniversalPrePayPresenter(fragment, params, view);
    }
}
