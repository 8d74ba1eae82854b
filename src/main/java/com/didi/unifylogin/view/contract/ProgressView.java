package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

/**
 * Progress view with both a bar (setProgress, setMax) and an animation.
 */
public interface ProgressView extends LoginBaseView {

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

    /** Tells how the code went out. */
    void setHint(int messageRes);

    /** The seconds left before another code may be asked for. */
    void setCountdown(int seconds);
}
