package com.didi.safety.onesdk.business.detect;

import android.view.View;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * A capture page that shows the picture taken for confirming: its description, hint, title and
 * button texts, its confirm and retake buttons, its progress, and the card settings the result
 * pages share ({@link #uiConfig}, filled by the flow).
 */
public interface RecordResult2 {

    GuideResponseResult.Card uiConfig = new GuideResponseResult.Card();

    void setImageDesc(String desc);

    void showConfirmPanel();

    boolean isShowing();

    View findView(View root);

    void setProgressVisible(boolean visible);

    void setHintText(CharSequence text);

    void setButtonText(String text);

    void setTitleText(String text);

    void setConfirmVisible(boolean visible);

    void setRetakeVisible(boolean visible);
}
