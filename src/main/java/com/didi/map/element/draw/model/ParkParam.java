package com.didi.map.element.draw.model;

import com.didi.common.map.element.MapElement;

import java.util.List;

/**
 * What the departure parking scene draws from: the element info (page context, park-line request,
 * order) and the listener told of the park-line elements drawn, or of the request failing.
 */
public class ParkParam extends ElementInfo {

    /** Told of the walk-guide markers drawn for a park line, or that the park line failed. */
    public interface ParkingOverlayListener {
        void onParkingElementsAdded(List<MapElement> elements);

        void onParkingElementsFailed();
    }

    /** The scene's listener; it stands beside ElementInfo's overlay listener, which takes options. */
    public ParkingOverlayListener overlayListener;
}
