package com.didichuxing.mas.sdk.quality.report.customevent;

/**
 * Where QualityConfig hands custom events.
 */
public interface CustomEventRecorder {
    void recordEvent(String bizType, String bizSubType, String tags, boolean captureStack);

    void recordEvent(String bizType, String bizSubType);
}
