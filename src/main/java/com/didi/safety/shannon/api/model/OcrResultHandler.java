package com.didi.safety.shannon.api.model;

/**
 * Told an OCR collection's result.
 */
public interface OcrResultHandler {
    void onResult(OcrResult result);
}
