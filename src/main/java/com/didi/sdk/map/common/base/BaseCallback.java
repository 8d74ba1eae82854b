package com.didi.sdk.map.common.base;

/** The base of the map pages' callbacks. */
public interface BaseCallback {
}
