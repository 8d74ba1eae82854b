package com.didi.hawiinav.core.model.car;

/** A stretch of a route segment (a turn's range, a road type's). */
public class SegmentRange {
}
