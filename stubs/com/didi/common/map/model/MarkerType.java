package com.didi.common.map.model;

/** Stand-in for the map kit's kind of a drawn marker (the map is a renderer): a type alone, no caller names a kind. */
public enum MarkerType {
}
