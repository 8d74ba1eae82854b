/*
 * Loads a payment bill over HTTP and reacts to bill intents raised by the view. A refresh intent
 * calls getBillDetail, which shows loading and passes the shared callback to the HTTP manager. The
 * callback then renders the bill or an error on the BillView, notifies the optional interceptor,
 * and records a tracking event on success. Web-link and coupon intents are turned into activity
 * intents that are delivered only through the interceptor, so navigation happens only after
 * setInterceptor has been called.
 */
package com.kf.universal.pay.biz.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.base.hybrid.UniversalCouponsIntent;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.base.web.WebActivityIntent;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.IUniversalBillPresenter;
import com.kf.universal.pay.onecar.manager.IHandleBillIntent;
import com.kf.universal.pay.onecar.manager.impl.BillIntent;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.sdk.method.model.DeductionDetail;
import com.kf.universal.pay.sdk.method.model.PayBillDetail;
import com.kf.universal.pay.sdk.net.IUniversalPayHttp;
import com.kf.universal.pay.sdk.net.UniversalHttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付的账单基础P
 */
public class UniversalBillPresenter implements IUniversalBillPresenter , IHandleBillIntent<BillIntent> {

    /**
     * May be null; every use checks for it, and on success a null view also skips the interceptor
     * callback and the tracking event.
     */
    private BillView mBillView;

    /**
     * Optional; while it is null, navigation intents and result notifications are dropped.
     */
    private IUniversalBillPresenter.Interceptor mInterceptor;

    /**
     * 用于请求支付详情
     */
    protected IUniversalPayHttp mHttpManager;

    protected UniversalPayParams mParams;

    /**
     * Both constructors build the HTTP manager from the host activity and the same params used for
     * tracking.
     */
    public UniversalBillPresenter(Activity activity , final UniversalPayParams params , BillView view) {
        mHttpManager = new UniversalHttpManager(activity , params) ;
        mBillView = view ;
        mParams = params;
    }

    /**
     * The host activity is read once here, and getActivity() returns null if the fragment is not
     * yet attached.
     */
    public UniversalBillPresenter(Fragment fragment , final UniversalPayParams params , BillView view) {
        mHttpManager = new UniversalHttpManager(fragment.getActivity() , params) ;
        mBillView = view ;
        mParams = params;
    }

    @Override
    public void handleBillIntent(BillIntent action) {
        // Intent types not matched below are ignored.
        if (action instanceof BillIntent.RefreshBillIntent) {
            getBillDetail();
        } else if (action instanceof BillIntent.WebUrlIntent) {
            String url = ((BillIntent.WebUrlIntent) action).getUrl();
            // A null or empty URL produces no intent at all.
            if (!TextUtils.isEmpty(url)) {
                WebActivityIntent webActivityIntent = new WebActivityIntent();
                webActivityIntent.setWebUrl(url);
                // SINGLE_TOP reuses an activity already on top instead of stacking a duplicate.
                webActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (mInterceptor != null) {
                    mInterceptor.onBillIntent(webActivityIntent);
                }
            }
        } else if (action instanceof BillIntent.CouponIntent) {
            // Unlike the web branch, the coupon URL is not checked for emptiness.
            UniversalCouponsIntent intent = new UniversalCouponsIntent();
            intent.setWebUrl(((BillIntent.CouponIntent) action).getUrl());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (mInterceptor != null) {
                // Coupons use the interceptor overload that takes an extra int argument.
                mInterceptor.onBillIntent(intent, 9);
            }
        }
    }

    /**
     * 获取账单详情
     */
    @Override
    public void getBillDetail() {
        if(mBillView != null) {
            mBillView.showLoading();
        }

        // The result arrives later in mPayBillDetailCallback.
        mHttpManager.getBillDetail(mPayBillDetailCallback) ;
    }

    @Override
    public void setInterceptor(Interceptor interceptor) {
        this.mInterceptor=interceptor;
    }

    /**
     * 获取账单P回调
     */
    private PayServiceCallback<PayBillDetail> mPayBillDetailCallback = new PayServiceCallback<PayBillDetail>() {
        @Override
        public void onSuccess(final PayBillDetail billDetail) {
            handleBillDetail(billDetail) ;
        }

        // Nothing here runs when the view is null.
        public void handleBillDetail(PayBillDetail detail){
            if (mBillView != null) {
                mBillView.showBill(detail);
                if(mInterceptor != null) {
                    mInterceptor.onBillDetail(detail);
                }

                //埋点
                Map<String, Object> map =  new HashMap<>();
                if (null != mParams) {
                    map.put("order_id", mParams.oid);
                    map.put("business_id", mParams.bid);
                }

                // detail_id stays 0 unless the deduction list contains channel 2008. For example,
                // channels 2001 and 2008 give 2008, while 2001 alone gives 0.
                int id = 0 ;
                if(detail != null&&detail.deductionList != null) {
                    for(DeductionDetail deductionDetail : detail.deductionList) {

                        if(deductionDetail.channelId == 2008) {
                            id = deductionDetail.channelId;
                        }
                    }
                }

                map.put("detail_id", id);
                PayTracker.trackEvent("kf_pay_payIt_success_sw", map);
            }
        }

        @Override
        public void onFail(Error error) {
            // On failure the interceptor is still notified when the view is null, which differs
            // from the success path.
            if (mBillView != null) {
                mBillView.showError();
            }
            if(mInterceptor != null) {
                mInterceptor.onBillFailed();
            }
        }
    };

}
