package com.didi.sdk.map.common.base;

/** What listens to a destination map's changes; the map control that takes it names no callback. */
public interface MapChangeListener {
}
