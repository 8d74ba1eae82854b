package com.didi.hawiinav.model.util;

import com.didi.navi.core.model.route.RouteSegment;

import java.util.List;

public final class SegmentUtils {
    private SegmentUtils() {
    }

    /** The shape points the segments start at (a segment without a point adds none); 0 for no list. */
    public static int countPoints(List<RouteSegment> segments) {
        int count = 0;
        if (segments != null) {
            for (RouteSegment segment : segments) {
                if (segment != null && segment.point != null) {
                    count++;
                }
            }
        }
        return count;
    }
}
