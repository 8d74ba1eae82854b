/*
 * Connects a bill detail view to its presenter through an RxJava PublishSubject. The constructor
 * gets the presenter from UniversalPayPresenterFactory, hands the subject to the view and
 * subscribes, so each BillIntent the view emits goes to the presenter's handleBillIntent.
 * doGetBillDetail asks the presenter to load the bill, and release disposes the subscription.
 */
package com.kf.universal.pay.onecar.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.IUniversalBillPresenter;
import com.kf.universal.pay.biz.presenter.UniversalPayPresenterFactory;
import com.kf.universal.pay.biz.presenter.impl.UniversalBillPresenter;
import com.kf.universal.pay.onecar.manager.IUniversalBillManager;
import com.kf.universal.pay.onecar.view.base.BillView;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayBillDetailView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

public class UniversalBillManager implements IUniversalBillManager {

    private static final String TAG = "UniversalBillManager";

    private IUniversalBillPresenter mPresenter;

    private BillView mView;

    /**
     * Created per manager: the view pushes into it, and the single subscription made in bind reads
     * from it.
     */
    private PublishSubject<BillIntent> mBillSubject = PublishSubject.create();

    private Disposable mBillDisposable;

    public UniversalBillManager(Activity activity, UniversalPayParams params, BillView billView) {
        mPresenter = UniversalPayPresenterFactory.get(activity, params, billView);
        init(activity, params, billView);
    }

    public UniversalBillManager(Fragment fragment, UniversalPayParams params, BillView billView) {
        mPresenter = UniversalPayPresenterFactory.get(fragment, params, billView);
        init(fragment.getActivity(), params, billView);
    }

    private void init(Context context, UniversalPayParams params, BillView view2) {
        mView = view2;
        bind();
    }

    /**
     * The view is cast to UniversalPayBillDetailView unconditionally, so any other BillView type
     * throws ClassCastException here. The presenter cast happens only when an intent arrives.
     */
    private void bind() {
        if (mView == null) {
            return;
        }
        //账单订阅
        ((UniversalPayBillDetailView) mView).setPublishSubject(mBillSubject);
        mBillDisposable = mBillSubject.subscribe(new Consumer<BillIntent>() {
            @Override
            public void accept(BillIntent billIntent) {
                ((UniversalBillPresenter) mPresenter).handleBillIntent(billIntent);
            }
        });
    }

    @Override
    public void release() {
        // Disposing stops intents from reaching the presenter. The view still holds the subject,
        // so PublishSubject drops any later emissions.
        if (null != mBillDisposable) {
            mBillDisposable.dispose();
        }
    }

    @Override
    public IUniversalBillPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void doGetBillDetail() {
        mPresenter.getBillDetail();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
