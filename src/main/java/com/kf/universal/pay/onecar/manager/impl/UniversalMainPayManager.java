/*
 * Drives the main pay page by routing intents between its views and its presenter over three
 * RxJava PublishSubjects. Construction gets the presenter from UniversalPayPresenterFactory,
 * pushes the params into the page and bottom views, records a page-show tracking event and then
 * binds. The page and bottom views publish ViewIntents, the bill view publishes BillIntents and
 * the presenter publishes ResultIntents, and each subscription feeds the matching handle method of
 * UniversalMainPayPresenter. onActivityResult turns returning screens into presenter calls, and
 * release quits the presenter before dropping the subscriptions.
 */
package com.kf.universal.pay.onecar.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.track.PayTracker;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;
import com.kf.universal.pay.biz.presenter.UniversalPayPresenterFactory;
import com.kf.universal.pay.biz.presenter.impl.UniversalMainPayPresenter;
import com.kf.universal.pay.biz.presenter.impl.UniversalPayBasePresenter;
import com.kf.universal.pay.onecar.manager.IUniversalPayManager;
import com.kf.universal.pay.onecar.manager.IPublishSubject;
import com.kf.universal.pay.onecar.view.base.BottomView;
import com.kf.universal.pay.onecar.view.contract.PayPageView;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayOneCarBottomView;
import com.kf.universal.pay.sdk.method.model.DachejinModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UniversalMainPayManager implements IUniversalPayManager {
    private static final String TAG = UniversalMainPayManager.class.getSimpleName();

    private IUniversalPayPresenter mPresenter;

    private PayPageView mView;

    private BottomView mBottomView;

    /**
     * The page view and the bottom view share this one subject, so intents from both reach the
     * same handleViewIntent subscriber.
     */
    private PublishSubject<ViewIntent> mViewSubject = PublishSubject.create();
    private PublishSubject<BillIntent> mBillSubject = PublishSubject.create();
    private PublishSubject<ResultIntent> mResultSubject = PublishSubject.create();

    private Disposable mViewDisposable;
    private Disposable mBillDisposable;
    private Disposable mResultDisposable;

    public UniversalMainPayManager(Activity activity, UniversalPayParams params,
                                   PayPageView payPageView, BottomView bottomView) {
        mPresenter = UniversalPayPresenterFactory.get(activity, params, payPageView, bottomView);
        init(activity, params, payPageView, bottomView);
    }

    public UniversalMainPayManager(Fragment fragment, UniversalPayParams params,
                                   PayPageView payPageView, BottomView bottomView) {
        mPresenter = UniversalPayPresenterFactory.get(fragment, params, payPageView, bottomView);
        init(fragment.getActivity(), params, payPageView, bottomView);
    }

    /**
     * mView and mBottomView are used here before bind's null checks, so this relies on the factory
     * having already rejected null views.
     */
    private void init(Context context, UniversalPayParams params, PayPageView view, BottomView bottomView) {
        mView = view;
        mBottomView = bottomView;
        mView.setPayParams(params);
        mBottomView.setPayParams(params);
        mView.setBottomView(mBottomView);

        Map<String, Object> map = new HashMap<>();
        // With null params the event is still tracked, just without the order and business ids.
        if (params != null) {
            map.put("order_id", params.oid);
            map.put("business_id", params.bid);
        }
        PayTracker.trackEvent("kf_pay_bill_sw", map);

        bind();
    }

    //************************************************前向订阅**************************************************
    private void bind() {
        // An early return leaves all three disposables null, which release tolerates.
        if (mPresenter == null) {
            return;
        }

        if (mView == null || mBottomView == null) {
            return;
        }

        // The page view gets the subject only if it implements IPublishSubject. The bottom view
        // below is cast unconditionally and must be a UniversalPayOneCarBottomView.
        if (mView instanceof IPublishSubject) {
            ((IPublishSubject) mView).setPublishSubject(mViewSubject);
        }
        //底部订阅
        ((UniversalPayOneCarBottomView) mBottomView).setPublishSubject(mViewSubject);

        ((UniversalPayBasePresenter) mPresenter).setPublishSubject(mResultSubject);

        // A page without a bill view, or with one that is not an IPublishSubject, gets no bill
        // subject. The bill subscription then never receives anything.
        if (null != mView.getBillView() &&
                mView.getBillView() instanceof IPublishSubject) {
            ((IPublishSubject) mView.getBillView()).setPublishSubject(mBillSubject);
        }

        //页面订阅
        mViewDisposable = mViewSubject.subscribe(new Consumer<ViewIntent>() {
            // PublishSubject delivers only to current subscribers, so any intent pushed before
            // these subscribe calls is dropped.
            @Override
            public void accept(ViewIntent viewIntent) {
                ((UniversalMainPayPresenter) mPresenter).handleViewIntent(viewIntent);
            }
        });

        //账单订阅
        mBillDisposable = mBillSubject.subscribe(new Consumer<BillIntent>() {
            @Override
            public void accept(BillIntent billIntent) {
                ((UniversalMainPayPresenter) mPresenter).handleBillIntent(billIntent);
            }
        });

        //结果订阅
        mResultDisposable = mResultSubject.subscribe(new
                                                       Consumer<ResultIntent>() {
            @Override
            public void accept(ResultIntent resultIntent) {
                ((UniversalMainPayPresenter) mPresenter).handleResultIntent(resultIntent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.fi(TAG, String.format(Locale.getDefault(), "onActivityResult %d, %d", requestCode, resultCode));
        Bundle bundle = null;
        if (data != null) {
            bundle = data.getExtras();
        }
        // Request codes 3, 4 and 5 are handled here, and every other code goes to the presenter.
        switch (requestCode) {
            case 3:
                // This case runs whatever the resultCode is. getInt returns 0 for a missing flag,
                // so only an explicit 1 picks changePayInfo(7). For example, coupon "c1" with flag
                // 1 sets the coupon id and calls changePayInfo(7), while a missing flag calls
                // changePayInfo(2).
                if (null != bundle) {
                    String couponId = bundle.getString("para_coupons_select");
                    int isBest = bundle.getInt("para_select_best_combination");
                    getPresenter().setCouponID(couponId);
                    if (isBest == 1) {
                        getPresenter().changePayInfo(7);
                    } else {
                        getPresenter().changePayInfo(2);
                    }
                }
                break;
            case 4:
                // A cancelled result, missing extras or an empty string ends this case with no
                // presenter call.
                if (resultCode == Activity.RESULT_OK && bundle != null) {
                    String drivejson = bundle.getString("param_change_dachejin");
                    if (!TextUtils.isEmpty(drivejson)) {
                        // The parsed model is only checked for null. JSON that does not parse
                        // skips the refresh, and any parsed model triggers changePayInfo(2).
                        DachejinModel drive = JsonUtil.objectFromJson(drivejson, DachejinModel.class);
                        if (drive == null) {
                            break;
                        }
                        getPresenter().changePayInfo(2);
                    }
                }
                break;
            case 5:
                // Calls changePayInfo(5) regardless of resultCode or extras.
                getPresenter().changePayInfo(5);
                break;
            default:
                getPresenter().onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void release() {
        // doQuit runs while the subscriptions are still live, so intents the presenter emits
        // synchronously while quitting still reach the handlers. Disposing afterwards stops any
        // further routing.
        getPresenter().doQuit(false);
        if (null != mViewDisposable) {
            mViewDisposable.dispose();
        }

        if (null != mResultDisposable) {
            mResultDisposable.dispose();
        }

        if (null != mBillDisposable) {
            mBillDisposable.dispose();
        }
    }

    @Override
    public IUniversalPayPresenter getPresenter() {
        return mPresenter;
    }

}
