package com.didi.sdk.business.core.sfc.api.model;

/**
 * The state of the carpool card page that {@code SfcApi.getPageState} gives: whether its card is
 * shown. No file reads it yet.
 */
public enum PageState {
    SHOWN,
    HIDDEN
}
