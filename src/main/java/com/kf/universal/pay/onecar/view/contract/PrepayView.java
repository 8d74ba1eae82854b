/*
 * Contract for the prepay page view: a pay view that also publishes ViewIntent events through
 * IPublishSubject, shows pay info from a UniversalViewModel and takes pay params.
 */
package com.kf.universal.pay.onecar.view.contract;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.biz.ui.IUniversalFinPay;
import com.kf.universal.pay.biz.ui.IUniversalPayView;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.manager.impl.ViewIntent;

/**
 * 预付支付页面
 */
public interface PrepayView extends IUniversalFinPay, IUniversalPayView,
        IPublishSubject<ViewIntent> {
    void showPayInfo(UniversalViewModel universalViewModel);

    /**
     * Overload that receives a defaultPayId along with the view model.
     */
    void showPayInfo(UniversalViewModel universalViewModel, String defaultPayId);

    void setPayParams(UniversalPayParams params);
}
