package com.fennevex.pay.pay.contract;

import com.fennevex.pay.pay.model.FinPayCouponInfo;

/** What the cashier's main page asks of its presenter. */
public interface ICashierPresenter {
    void openCardPage();

    void showCouponSelect(FinPayCouponInfo couponInfo);

    void onCouponSelected(FinPayCouponInfo couponInfo);

    void onNextClicked();

    void showNoCoupon();

    void finishSuccess();

    void clearActivity();
}
