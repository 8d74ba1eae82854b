package com.didi.sdk.map.common.base.model;

/** What a map page hands the departure store to be told by; the store keeps it for the page. */
public interface MapListener {
}
