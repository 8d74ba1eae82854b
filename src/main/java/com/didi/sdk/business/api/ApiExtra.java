package com.didi.sdk.business.api;

/**
 * Extra values that a BusinessApi provider hands out beside its fixed getters.
 */
public class ApiExtra {
}
