/*
 * Coupon-selection presenter that shows coupon pages and reports the chosen coupon, or a cancel,
 * through dispatchResult. setData replaces the coupon info on show, loadCoupons asks the request
 * manager for a further page, and appendCoupons merges such a page into the held list before
 * redrawing. start() must run before setData or appendCoupons, since both draw on the view it
 * creates.
 */
package com.fennevex.pay.pay.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fennevex.pay.pay.contract.ICouponPresenter;
import com.fennevex.pay.pay.model.FinPayCouponInfo;
import com.fennevex.pay.pay.model.FinPayDiscount;
import com.fennevex.pay.pay.net.PayRequestManager;
import com.fennevex.pay.pay.presenter.BasePresenter;
import com.fennevex.pay.pay.view.FinPayCouponView;
import com.fennevex.pay.pay.view.ICouponView;

import java.util.ArrayList;

public class CouponSelectPresenter extends BasePresenter<ICouponView>
        implements ICouponPresenter {

    public static final int REQUEST_LOAD_COUPON   = 0x3001;
    public static final int REQUEST_SELECT_COUPON = 0x3002;    // 选择优惠券

    public static final String COUPON_SELECTED_KEY = "key_coupon_selected";

    private ICouponView couponView;
    private String            token;
    private FinPayCouponInfo couponInfo;
    private final int pageCode = 8193;
    private Activity          activity;

    public CouponSelectPresenter(String token) {
        this.token = token;
    }

    @Override
    public void start() {
        if (getContext() != null) {
            activity = (Activity) getContext();
            couponView = new FinPayCouponView(getContext());
        }
        couponView.setPresenter(this);
        setView(couponView);
    }

    /**
     * Adds the new page's coupons to the held list, creating the list if absent; an empty page
     * adds nothing but still updates the last-page flag and redraws.
     */
    public void appendCoupons(FinPayCouponInfo model) {
        if (couponInfo.discount_list == null) {
            couponInfo.discount_list = new ArrayList<>();
        }
        if (!com.didi.sdk.util.collection.CollectionUtil.isEmpty(model.discount_list)) {
            couponInfo.discount_list.addAll(model.discount_list);
        }
        // A blank is_last_page is stored as "1"; any other value is kept as sent.
        couponInfo.is_last_page = TextUtils.isEmpty(model.is_last_page) ? "1" : model.is_last_page;
        couponView.showCoupons(couponInfo);
    }

    @Override
    public void onCouponSelected(FinPayDiscount model) {
        Intent data = new Intent();
        data.putExtra(COUPON_SELECTED_KEY, model);
        // Selection and cancel dispatch under the same code and are told apart by the step
        // constant; only selection carries the chosen coupon in the Intent.
        dispatchResult(this, 4356, REQUEST_SELECT_COUPON, data, true);
    }

    @Override
    public void loadCoupons(int nextPage) {
        // Only sends the request; nothing here waits for the reply or calls appendCoupons.
        PayRequestManager.getInstance().requestCouponInfo("didipay_event_get_coupon_info_coupon_view", token, nextPage);
    }

    @Override
    public void onCancel() {
        dispatchResult(this, 4356, REQUEST_LOAD_COUPON, null, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void setData(Object model) {
        // Null stays null; any other model must be coupon info or the cast throws
        // ClassCastException.
        couponInfo = model == null ? null : (FinPayCouponInfo) model;
        couponView.showCoupons(couponInfo);
    }
}
