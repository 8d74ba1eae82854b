/*
 * Coupon display contract: show one coupon or a no-coupon state, hide coupons, select one, or
 * clear the selection.
 */
package com.fennevex.pay.pay.listener;

import com.fennevex.pay.pay.model.FinPayCouponInfo;

/**
 * 优惠券展示
 */
public interface CouponView extends BaseListener {

    void showCoupon(FinPayCouponInfo couponInfo);

    void showNoCoupon();

    void hideCoupons();

    void selectCoupon(FinPayCouponInfo couponInfo);

    void clearCoupon();
}
