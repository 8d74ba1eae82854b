package com.didichuxing.security.ocr;

/**
 * An OCR capture page's place in its flow: the page's id and whether its picture may be taken
 * again.
 */
public class OcrConfig {
    private final int pageId;
    private final boolean retakeEnabled;

    public OcrConfig(int pageId, boolean retakeEnabled) {
        this.pageId = pageId;
        this.retakeEnabled = retakeEnabled;
    }

    public int getPageId() {
        return pageId;
    }

    public boolean isRetakeEnabled() {
        return retakeEnabled;
    }
}
