package com.didi.common.map.model;

/** Stand-in for the map kit's projection state (renderer side): named by the projection delegate, no member is called. */
public class ProjectionInfo {
}
