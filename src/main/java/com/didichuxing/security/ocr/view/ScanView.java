package com.didichuxing.security.ocr.view;

import com.didi.safety.onesdk.business.detect.DetectView;

/**
 * An OCR scan page: its hint texts, whether it shows a result, and going back to scanning.
 */
public abstract class ScanView extends DetectView {

    public abstract void setHintText(CharSequence hint);

    public abstract void setHintTitle(String title);

    public abstract boolean isResultVisible();

    public abstract void resetState();
}
