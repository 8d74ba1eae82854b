package com.didi.sdk.map.common.base.marker.layout;

import com.didi.sdk.map.common.base.marker.MarkerModel.Bounds;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.Collections;
import java.util.List;

/**
 * Lays the POI marks out on the screen: from left to right, a mark whose name would run off the right
 * edge or over the next mark's point turns to the left of its point.
 */
public final class MarkerLayout {
    private MarkerLayout() {
    }

    public static void arrange(List<Bounds> bounds, int screenWidth, FenceInfo fenceInfo, boolean clickable) {
        Collections.sort(bounds);
        for (int i = 0; i < bounds.size(); i++) {
            Bounds item = bounds.get(i);
            double right = item.getX() + item.getWidth();
            boolean overlapsNext = i + 1 < bounds.size() && right > bounds.get(i + 1).getX()
                    && Math.abs(item.getY() - bounds.get(i + 1).getY()) < item.getHeight();
            item.setSideSilently(right > screenWidth || overlapsNext ? 0 : 1);
            item.update();
        }
    }
}
