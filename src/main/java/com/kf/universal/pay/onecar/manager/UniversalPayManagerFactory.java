/*
 * Creates pay, prepay and bill managers for either a Fragment host or an Activity host. Each
 * method first passes its host, params and views to CheckNullUtil.checkArrayEmpty and returns null
 * when that reports true, so callers must handle a null manager. GlobalParams.init is called with
 * the params only after that check passes. The concrete manager is then built, and it obtains its
 * own presenter and wires its views.
 */
package com.kf.universal.pay.onecar.manager;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.kf.universal.base.track.params.GlobalParams;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.onecar.manager.impl.UniversalBillManager;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayManager;
import com.kf.universal.pay.onecar.manager.impl.UniversalPrePayManager;
import com.kf.universal.pay.onecar.util.CheckNullUtil;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.onecar.view.base.BottomView;
import com.kf.universal.pay.onecar.view.contract.PayPageView;
import com.kf.universal.pay.onecar.view.contract.PrepayView;

/**
 * 支付层管理类的简单工厂
 */

public class UniversalPayManagerFactory {

    /**
     * Builds the main pay page manager for a Fragment host. The Fragment constructor of
     * UniversalMainPayManager takes its context from fragment.getActivity().
     */
    public static IUniversalPayManager getPaymentManager(Fragment fragment,
                                                         UniversalPayParams params,
                                                         PayPageView payPageView,
                                                         BottomView bottomView) {
        if (CheckNullUtil.checkArrayEmpty(fragment, params, payPageView, bottomView)) {
            return null;
        }

        // A rejected call returns before this line and leaves GlobalParams untouched. An accepted
        // call sets it before the manager's constructor runs.
        GlobalParams.init(params);
        return new UniversalMainPayManager(fragment, params, payPageView, bottomView);
    }

    public static IUniversalPayManager getPaymentManager(Activity activity,
                                                         UniversalPayParams params,
                                                         PayPageView payPageView,
                                                         BottomView bottomView) {
        if (CheckNullUtil.checkArrayEmpty(activity, params, payPageView, bottomView)) {
            return null;
        }
        GlobalParams.init(params);
        return new UniversalMainPayManager(activity, params, payPageView, bottomView);
    }

    /**
     * This prepay variant takes a single PrepayView and no bottom view, so only three arguments
     * are checked.
     */
    public static IUniversalPayManager getPrepayManager(Fragment fragment, UniversalPayParams params,
                                                        PrepayView prepayView) {
        if (CheckNullUtil.checkArrayEmpty(fragment, params, prepayView)) {
            return null;
        }
        GlobalParams.init(params);
        return new UniversalPrePayManager(fragment, params, prepayView);
    }

    public static IUniversalPayManager getPrepayManager(Activity activity, UniversalPayParams params,
                                                        PrepayView prepayView) {
        if (CheckNullUtil.checkArrayEmpty(activity, params, prepayView)) {
            return null;
        }
        GlobalParams.init(params);
        return new UniversalPrePayManager(activity, params, prepayView);
    }

    /**
     * Returns IUniversalBillManager rather than IUniversalPayManager. The UniversalBillManager it
     * builds requires billView to be a UniversalPayBillDetailView.
     */
    public static IUniversalBillManager getBillManager(Activity activity,
                                                       UniversalPayParams params,
                                                       BillView billView) {
        if (CheckNullUtil.checkArrayEmpty(activity, params, billView)) {
            return null;
        }
        GlobalParams.init(params);
        return new UniversalBillManager(activity, params, billView);
    }

    public static IUniversalBillManager getBillManager(Fragment fragment,
                                                       UniversalPayParams params,
                                                       BillView billView) {
        if (CheckNullUtil.checkArrayEmpty(fragment, params, billView)) {
            return null;
        }
        GlobalParams.init(params);
        return new UniversalBillManager(fragment, params, billView);
    }

}
