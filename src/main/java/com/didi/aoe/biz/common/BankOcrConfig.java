package com.didi.aoe.biz.common;

import com.didi.aoe.bankocr.BankOcrExperiments;

import java.util.Map;

/**
 * The business settings, read from the bank card experiments: expiry recognition, and which
 * results save their image.
 */
public class BankOcrConfig {
    private final BankOcrExperiments experiments = new BankOcrExperiments();

    public Map<String, String> toMap() {
        return experiments.getExperimentParams();
    }

    @SuppressWarnings("unchecked")
    public void update(Map configMap) {
        experiments.setParameters(configMap);
    }

    public boolean isExpiryRecognitionEnabled() {
        return experiments.isDateExpireEnabled();
    }

    public boolean shouldSaveImage(int status) {
        return experiments.needUploadImage(status);
    }
}
