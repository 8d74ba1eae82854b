package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.base.view.BaseView;

/**
 * Progress view with both a bar (setProgress, setMax) and an animation.
 */
public interface ProgressView extends BaseView {

    void showProgress();

    void hideProgress();

    void resetProgress();

    void clearStatus();

    /**
     * Progress is measured against the bound set by setMax.
     */
    void setProgress(int progress);

    void setMax(int max);

    void startAnimation();

    String getStatusText();

    void stopAnimation();

}
