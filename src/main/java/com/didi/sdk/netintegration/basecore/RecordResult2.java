package com.didi.sdk.netintegration.basecore;

/**
 * The settings that the app hands to {@link NetIntegration#init}.
 */
public interface RecordResult2 {
}
