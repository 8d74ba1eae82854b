package com.fennevex.pay.pay.view;

import com.fennevex.pay.pay.contract.ICouponPresenter;
import com.fennevex.pay.pay.model.FinPayCouponInfo;

/** The coupon page, as its presenter drives it. */
public interface ICouponView extends PageView {
    void setPresenter(ICouponPresenter presenter);

    void showCoupons(FinPayCouponInfo couponInfo);
}
