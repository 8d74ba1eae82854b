package com.didi.sdk.map.common.destination;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.departure.callback.AddressChangeListener;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** What a page does with the destination pin on its map. */
public interface MapActions {
    /** Shows the pin and starts following the map. */
    void clearMarkers();

    void changeDestinationLocation(LatLng latLng, String source, Padding padding, boolean notifyEnabled,
                                   boolean needAnimation, Float zoom);

    /** Stops the pin and takes it and its marks off the map. */
    void refreshMap();

    <T extends Bubble> T getBubble(Class<T> cls, String tag);

    void setMapInteractive(boolean interactive);

    boolean isStarted();

    void addAddressListener(AddressChangeListener listener);

    void removeAddressListener(AddressChangeListener listener);

    void hideOverlays();

    void setDestinationPoi(RpcPoi address);

    void setRequestSource(String source);

    void setAbsorbAddress(RpcPoi rpcPoi, String moveReason);

    void zoomToFit(Padding padding, LatLng center, List<MapElement> unselected);

    boolean isSelectedAt(LatLng latLng);

    boolean isMapReady();
}
