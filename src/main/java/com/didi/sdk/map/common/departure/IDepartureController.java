package com.didi.sdk.map.common.departure;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.model.CoordinateInfo;
import com.didi.sdk.map.common.departure.callback.AddressChangeListener;

/** What a page asks of the departure pin on its map. */
public interface IDepartureController {
    void onShow();

    void onHide();

    void onClear();

    boolean isStarted();

    void setVisible(boolean visible);

    void changeDepartureLocation(LatLng location, Padding padding, boolean triggerListener, boolean autoAdsorb, boolean animate);

    <T extends Bubble> T findBubble(Class<T> cls, String id);

    void addAddressChangeListener(AddressChangeListener listener);

    void removeAddressChangeListener(AddressChangeListener listener);

    void onMapStopMove(boolean isNecessaryAbsorb);

    void setDepartureParams(CoordinateInfo departureParams);

    void setRequestSrcType(String requestSrcType);
}
