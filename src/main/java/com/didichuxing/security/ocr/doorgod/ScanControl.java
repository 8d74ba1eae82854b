package com.didichuxing.security.ocr.doorgod;

import android.view.View;

/**
 * What an OCR scan step lets its page set: the texts, the actions of its buttons, the torch, the
 * scanning state, a dialog, and going back to scanning.
 */
public interface ScanControl {

    void setFinishAction(Runnable runnable);

    void setConfirmAction(Runnable runnable);

    void setDescription(String description);

    void setHintText(CharSequence hint);

    void setButtonText(String text);

    void setMessage(String msg);

    void setProgressVisible(boolean visible);

    void setTorchOn(boolean on);

    void setScanning(boolean scanning);

    void showDialog(String message, String leftText, View.OnClickListener leftListener, View.OnClickListener rightListener);

    boolean isActive();

    /** A view to put around the given one; null for none. */
    View wrapView(View destView);

    void reset();
}
