package com.didichuxing.security.ocr;

import android.widget.TextView;

/**
 * Runs an OCR capture's steps: it holds the capture's session and shows the steps' tips on the
 * page's tip view.
 */
public class DetectController {

    private final DetectSession session;
    private final TextView tipView;

    public DetectController(DetectSession session, TextView tipView) {
        this.session = session;
        this.tipView = tipView;
    }

    public DetectSession getSession() {
        return session;
    }

    /** Shows a tip on the page; type is the tip's kind (0 a plain tip), each kind shown as text. */
    public void showTip(String tip, int type) {
        tipView.setText(tip);
    }
}
