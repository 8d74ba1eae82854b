/*
 * Callback contract for refetching parking elements or replacing their request parameters.
 */
package com.didi.map.element.draw;

import com.didi.map.element.draw.model.ParkParam;

public interface DepartureParkListener {
    void onParkingChanged();

    void onParkLineParamChanged(ParkParam parkLineParam);
}
