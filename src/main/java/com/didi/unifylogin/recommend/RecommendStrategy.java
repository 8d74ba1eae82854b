/*
 * Base for recommendation strategies: it copies the entry's callback and activity, leaves start
 * and fallback to subclasses, and offers helpers to report a result and to drive the activity's
 * error message and loading indicator, each skipped when its target is null.
 */
package com.didi.unifylogin.recommend;

import com.didi.sdk.util.UiThreadHandler;
import com.didi.unifylogin.base.view.AbsLoginBaseActivity;

import java.util.Map;

abstract class RecommendStrategy {

    OneKeyRecommendEntry entry;
    OneKeyRecommendEntry.Callback callback;
    AbsLoginBaseActivity activity;

    public RecommendStrategy(OneKeyRecommendEntry entry) {
        this.entry = entry;
        this.callback = entry.callback;
        this.activity = entry.activity;
    }

    abstract void start();

    abstract void fallback();

    public void finish(int resultCode) {
        finish(resultCode, null);
    }

    /**
     * Posts to the UI thread so the callback runs there whichever thread called finish; with a
     * null callback the result is dropped.
     */
    public void finish(final int resultCode, final Map<String, Object> resultMsg) {
        if (callback != null) {
            UiThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(resultCode, resultMsg);
                }
            });
        }
    }

    public void showError(String errorMsg) {
        if (activity != null) {
            activity.showErrorMessage(errorMsg);
        }
    }

    public void hideLoading() {
        if (activity != null) {
            activity.dismissLoading();
        }
    }

}
