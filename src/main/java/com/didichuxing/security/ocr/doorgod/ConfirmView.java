/*
 * Operations a confirmation screen exposes to its controller: texts, visibility of the confirm and
 * retake controls and of progress, replaceable confirm and retake actions, dialogs and reset.
 */
package com.didichuxing.security.ocr.doorgod;

import android.view.View;

public interface ConfirmView {

    void setHintText(CharSequence text);

    boolean isActive();

    View findView(View root);

    void setProgressVisible(boolean visible);

    void setDescription(String text);

    void setConfirmVisible(boolean visible);

    void setRetakeVisible(boolean visible);

    void setTitleText(String text);

    void setButtonText(String text);

    void setConfirmAction(Runnable confirm);

    void setRetakeAction(Runnable retake);

    /**
     * Shows a message with one action label and two click listeners.
     */
    void showDialog(String msg, String action, View.OnClickListener l1, View.OnClickListener l2);

    void reset();

}
