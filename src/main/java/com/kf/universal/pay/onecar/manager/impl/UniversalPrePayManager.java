/*
 * Connects a prepay view to a payment presenter through two RxJava PublishSubjects. The view emits
 * ViewIntent events, which go to the presenter's handleViewIntent. The presenter emits
 * ResultIntent events, which come back to its own handleResultIntent. Each constructor gets the
 * presenter from UniversalPayPresenterFactory before init runs, because bind does nothing while
 * the presenter is null. release ends the presenter and disposes both subscriptions, and
 * onActivityResult and getPresenter pass straight through to that presenter.
 */
package com.kf.universal.pay.onecar.manager.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kf.universal.open.param.UniversalPayParams;
import com.kf.universal.pay.biz.presenter.IUniversalPayPresenter;
import com.kf.universal.pay.biz.presenter.UniversalPayPresenterFactory;
import com.kf.universal.pay.biz.presenter.impl.UniversalPayBasePresenter;
import com.kf.universal.pay.biz.presenter.impl.UniversalPrePayPresenter;
import com.kf.universal.pay.onecar.manager.IUniversalPayManager;
import com.kf.universal.pay.onecar.view.contract.PrepayView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * 预付款管理类
 */
public class UniversalPrePayManager implements IUniversalPayManager {
    private IUniversalPayPresenter mPresenter;
    private PrepayView mView;
    private static final String TAG = "UniversalPrePayManager";

    private Disposable mViewDisposable;
    private Disposable mResultDisposable;

    /**
     * Created with the object, so the view and this class share the same subject instance; the
     * result subject below is shared with the presenter in the same way.
     */
    private PublishSubject<ViewIntent> mViewSubject = PublishSubject.create();
    private PublishSubject<ResultIntent> mResultSubject = PublishSubject.create();

    public UniversalPrePayManager(Activity activity, UniversalPayParams params, PrepayView prepayView) {
        mPresenter = UniversalPayPresenterFactory.get(activity, params, prepayView);
        init(activity, params, prepayView);
    }

    public UniversalPrePayManager(Fragment fragment, UniversalPayParams params, PrepayView prepayView) {
        mPresenter = UniversalPayPresenterFactory.get(fragment, params, prepayView);
        init(fragment.getActivity(), params, prepayView);
    }

    /**
     * Sets the view and gives it the pay params before bind, since bind checks mView and hands the
     * view its subject.
     */
    private void init(Context ctx, UniversalPayParams params, PrepayView prepayView) {
        this.mView = prepayView;
        prepayView.setPayParams(params);
        bind();
    }

    private void bind() {
        if (mPresenter == null || mView == null) return;
        mView.setPublishSubject(mViewSubject);
        ((UniversalPayBasePresenter) mPresenter).setPublishSubject(mResultSubject);
        mViewDisposable = mViewSubject.subscribe(new Consumer<ViewIntent>() {
            @Override
            public void accept(ViewIntent intent) {
                ((UniversalPrePayPresenter) mPresenter).handleViewIntent(intent);
            }
        });

        mResultDisposable = mResultSubject.subscribe(new Consumer<ResultIntent>() {
            @Override
            public void accept(ResultIntent resultIntent) {
                ((UniversalPrePayPresenter) mPresenter).handleResultIntent(resultIntent);
            }
        });
    }

    @Override
    public void release() {
        mPresenter.doQuit(false);
        // The null checks cover the case where bind returned early and never subscribed.
        if (mViewDisposable != null) {
            mViewDisposable.dispose();
        }
        if (mResultDisposable != null) {
            mResultDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public IUniversalPayPresenter getPresenter() {
        return mPresenter;
    }
}
