package com.fennevex.pay.pay.contract;

import com.fennevex.pay.pay.model.FinPayDiscount;

/** What the coupon page asks of its presenter. */
public interface ICouponPresenter {
    void onCouponSelected(FinPayDiscount discount);

    void loadCoupons(int nextPage);

    void onCancel();
}
