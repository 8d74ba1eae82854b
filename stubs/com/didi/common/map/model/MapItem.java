package com.didi.common.map.model;

/** Stand-in for the map kit's item type (renderer side): what a listener delegate is handed; no member is called. */
public interface MapItem {
}
