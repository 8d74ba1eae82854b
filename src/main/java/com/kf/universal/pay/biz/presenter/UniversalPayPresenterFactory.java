package com.kf.universal.pay.biz.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.impl.UniversalBillPresenter;
import com.kf.universal.pay.biz.presenter.impl.UniversalMainPayPresenter;
import com.kf.universal.pay.biz.presenter.impl.UniversalPrePayPresenter;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.onecar.view.base.BottomView;
import com.kf.universal.pay.onecar.view.contract.PayPageView;
import com.kf.universal.pay.onecar.view.contract.PrepayView;

/** Makes the presenter for a pay page's view: the pre-pay page's, the pay page's or a bill's. */
public final class UniversalPayPresenterFactory {
    private UniversalPayPresenterFactory() {
    }

    public static IUniversalPayPresenter get(Activity activity, UniversalPayParams params, PrepayView view) {
        return new UniversalPrePayPresenter(activity, params, view);
    }

    public static IUniversalPayPresenter get(Fragment fragment, UniversalPayParams params, PrepayView view) {
        return new UniversalPrePayPresenter(fragment, params, view);
    }

    public static IUniversalPayPresenter get(Activity activity, UniversalPayParams params, PayPageView view,
            BottomView bottomView) {
        return new UniversalMainPayPresenter(activity, params, view, bottomView);
    }

    public static IUniversalPayPresenter get(Fragment fragment, UniversalPayParams params, PayPageView view,
            BottomView bottomView) {
        return new UniversalMainPayPresenter(fragment, params, view, bottomView);
    }

    public static IUniversalBillPresenter get(Activity activity, UniversalPayParams params, BillView view) {
        return new UniversalBillPresenter(activity, params, view);
    }

    public static IUniversalBillPresenter get(Fragment fragment, UniversalPayParams params, BillView view) {
        return new UniversalBillPresenter(fragment, params, view);
    }
}
