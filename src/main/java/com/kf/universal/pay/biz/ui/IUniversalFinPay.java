package com.kf.universal.pay.biz.ui;

import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate;

/** A pay view that holds the finance pay method's rows. */
public interface IUniversalFinPay {
    FinPayDelegate getFinPayDelegate();
}
