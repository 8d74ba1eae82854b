package com.didi.unifylogin.view.contract;

import com.didi.unifylogin.base.view.contract.LoginBaseView;

/**
 * A code page's progress: the code's countdown, a progress value and the animation of a voice call.
 */
public interface ProgressView extends LoginBaseView {

    void hideProgress();

    void setProgress(int progress);

    void startAnimation();

    String getStatusText();

    void stopAnimation();

    /** Tells how the code went out. */
    void setHint(int messageRes);

    /** The seconds left before another code may be asked for. */
    void setCountdown(int seconds);
}
