package com.didi.safety.onesdk.business.detect;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.DetectCallback;
import com.didi.safety.onesdk.business.base.BaseParams;

/**
 * A detect page's presenter that is handed its page's view (its step) to drive.
 */
public abstract class BaseDetectPresenter extends DetectPresenter {

    public BaseDetectPresenter(FragmentActivity activity, BaseParams params, DetectConfig config, DetectCallback callback) {
        super(activity, params, config, callback);
    }

    /** Takes the view that shows this step. */
    public abstract void bindStep(DetectView step);
}
