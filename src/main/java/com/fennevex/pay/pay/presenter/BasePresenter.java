/*
 * Base class for the pages of a presenter-driven flow. Each presenter holds its page view, the
 * stack it was attached to, an optional host that displays pages, and a result listener that it
 * shares with the presenters it opens. startPresenter registers a request code against this
 * presenter on the stack, pushes the new presenter and shows its view. openWebPage does the same
 * registration before it launches the web activity, so the stack knows which presenter asked for
 * that code. Results for other pages go out through notifyResult or dispatchResult. The lifecycle
 * hooks are empty here for subclasses to override.
 */
package com.fennevex.pay.pay.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fennevex.pay.pay.FinPayPageSDK;
import com.fennevex.pay.pay.FinPayTask;
import com.fennevex.pay.pay.FinPayUtmInfo;
import com.fennevex.pay.pay.model.pay.FinPaySDKPayParams;
import com.fennevex.pay.pay.model.pay.FinPayWebParams;
import com.fennevex.pay.pay.view.PageView;
import com.fennevex.pay.web.FinPayWebActivity;

public abstract class BasePresenter<V extends PageView> {
    /**
     * Set through setView; PasswordPresenter sets it in start. It is null until then, so
     * startPresenter skips showing a page whose presenter has no view yet.
     */
    protected V view;
    /**
     * Stack given by attachStack. startPresenter uses it without a null check, so the stack must
     * be attached first. The other callers treat a missing stack as a no-op or as a null context.
     */
    private IPresenterStack navigator;
    private IPresenterHost host;
    /**
     * Handed unchanged to each presenter opened by startPresenter, so every page started this way
     * reports to the same listener.
     */
    protected PresenterResultListener resultListener;

    public void setResultListener(PresenterResultListener listener) {
        resultListener = listener;
    }

    public void attachStack(IPresenterStack stack) {
        navigator = stack;
    }

    public void setHost(IPresenterHost host) {
        this.host = host;
    }

    /** The data the page opens with. */
    public void setData(Object data) {
    }

    /**
     * Opens another page of the flow with its data, its view over the pages before; its results for
     * requestCode come back to this presenter's onActivityResult.
     */
    protected void startPresenter(BasePresenter presenter, int requestCode, Object data) {
        // Order matters: the request code is registered against this presenter before the new one
        // is pushed, and setData runs last, after the page is on the stack and shown.
        presenter.setResultListener(resultListener);
        navigator.registerRequest(this, requestCode);
        navigator.push(presenter);
        // Without a host, or when the new presenter has no view yet, the page is pushed but
        // nothing is displayed.
        if (host != null && presenter.getView() != null) {
            host.showPage(presenter.getView().getView());
        }
        presenter.setData(data);
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * 获取启动Activity
     */
    public Context getContext() {
        // Returns null when no stack is attached, and PasswordPresenter.start bails out in that
        // case.
        if (navigator != null) {
            return navigator.getActivity();
        }
        return null;
    }

    /**
     * 通知其他子页面Presenter事件（非Activity结果）
     */
    protected void notifyResult(BasePresenter presenter, int reqCode, Object object) {
        if (resultListener != null) {
            resultListener.onPresenterResult(presenter, reqCode, object);
        }
    }

    /**
     * 通知其他子页面Presenter事件(Activity结果)
     */
    protected void dispatchResult(BasePresenter presenter, int reqCode, int resultCode,
                                Intent data, boolean finishFlow) {
        if (resultListener != null) {
            resultListener.onPresenterResult(presenter, reqCode, resultCode,
                    data, finishFlow);
        }
    }

    /**
     * 启动外部页面
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        // Does nothing without a stack or activity. Unlike openWebPage, it does not register
        // requestCode with the stack.
        if (navigator != null && navigator.getActivity() != null) {
            navigator.getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 打开H5页面
     */
    protected void openWebPage(Activity targetActivity, String url,
                               int requestCode) {
        // Registers an empty page callback, where the other overload registers the caller's
        // callback.
        FinPayPageSDK.addEmptyCallBack();
        registerRequest(requestCode);
        FinPayWebParams webParams = new FinPayWebParams();
        webParams.url = appendUtmParams(url);
        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", webParams);
        // The web activity is launched from targetActivity, not from the stack's activity, so the
        // result arrives on whichever activity the caller passes.
        intent.setClass(targetActivity, FinPayWebActivity.class);
        targetActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开H5页面 需要添加页面回调
     */
    protected void openWebPage(Activity targetActivity, String url,
                               int requestCode, FinPayPageSDK.PageCallback callback) {
        FinPayPageSDK.addCallBack(callback);
        registerRequest(requestCode);
        FinPayWebParams webParams = new FinPayWebParams();
        webParams.url = appendUtmParams(url);
        Intent intent = new Intent();
        intent.putExtra("didipay_extra_key_model", webParams);
        intent.setClass(targetActivity, FinPayWebActivity.class);
        targetActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Null-safe registration shared by both openWebPage overloads. With no stack, the web page
     * still opens but the code is not registered.
     */
    private void registerRequest(int requestCode) {
        if (navigator != null) {
            navigator.registerRequest(this, requestCode);
        }
    }

    /**
     * 拼接utm相关参数到url上
     */
    private String appendUtmParams(String url) {
        // An empty or null url, or no pay params on the task, returns the url unchanged.
        if (!TextUtils.isEmpty(url)) {
            if (FinPayTask.getInstance().getPayParams() != null) {
                FinPaySDKPayParams params = FinPayTask.getInstance().getPayParams();
                StringBuilder builder = new StringBuilder(url);
                // Both checks look at the original url. "/pay?a=1" gets only "&" and becomes
                // "/pay?a=1&utmSource=...". "/pay" gets "?" and then "&" too, giving
                // "/pay?&utmSource=...". Only a url already ending in "?" gets no "&".
                if (!url.contains("?")) {
                    builder.append("?");
                }
                if (!url.endsWith("?")) {
                    builder.append("&");
                }
                FinPayUtmInfo info = params.getUtmInfo();
                // Without UTM info the separator is still appended, but no parameters follow it.
                if (info != null) {
                    builder.append("utmSource=").append(info.getUtmSource()).
                            append("&utmMedium=").append(info.getUtmMedium()).
                            append("&utmCampaign=").append(info.getUtmCampaign()).
                            append("&channelId=").append(info.getChannelId());
                }
                url = builder.toString();
            }
        }
        return url;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * Builds the page. PasswordPresenter's version needs getContext, so the stack must be attached
     * before it runs.
     */
    public abstract void start();
    /**
     * Activity Result回调
     */
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onDestroy(){}

    public void onEvent(Object object){}
}
