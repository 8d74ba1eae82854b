/*
 * Contract for a map view part of the departure page. Implementations are shown, hidden and
 * cleared, wired to a DepartureController, asked for bubbles by class, moved with
 * setCameraPosition, and given the user's coordinates and a mode.
 */
package com.didi.sdk.map.common.hundredthirtysixfpxze;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapBorder;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.departure.DepartureController;

public interface MapComponent {

    void onShow();

    void onHide();

    void onClear();

    void setVisible(boolean visible);

    void setPresenter(DepartureController presenter);

    <T extends Bubble> T getBubble(Class<T> clazz, String where);

    void setCameraPosition(LatLng center, MapBorder border, boolean positionMode, boolean doorDirection, boolean positonByUser);

    void setCoordinateInfo(CoordinateInfo coordinateInfo);

    void bindPresenter(DepartureController presenter);

    void setMode(String mode);

    boolean isReady();
}
