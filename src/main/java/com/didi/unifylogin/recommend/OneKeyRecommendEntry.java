/*
 * Entry point for one-key recommendation: it bundles the caller's activity and result callback,
 * and start hands itself to a new OneKeyRecommendStrategy, which reports one of the RESULT_ codes
 * through the callback.
 */
package com.didi.unifylogin.recommend;

import com.didi.unifylogin.base.view.AbsLoginBaseActivity;

import java.util.Map;

public class OneKeyRecommendEntry {

    /**
     * Milliseconds the strategy waits for a running phone fetch before it reports RESULT_FAILED.
     */
    public static final int TIMEOUT_MS = 1500;
    
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_PRE_PHONE = 1;
    public static final int RESULT_OTHER = 2;

    public interface Callback {

        void onResult(int resultCode, Map<String, Object> resultMsg);
    }

    public Callback callback;
    public AbsLoginBaseActivity activity;

    public OneKeyRecommendEntry(AbsLoginBaseActivity activity, Callback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    public void start() {
        new OneKeyRecommendStrategy(this).start();
    }
}
