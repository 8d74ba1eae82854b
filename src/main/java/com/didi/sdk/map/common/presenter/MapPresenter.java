package com.didi.sdk.map.common.presenter;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.DestinationAddressListener;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

/** A page's hold on the destination pin of its map. */
public interface MapPresenter {
    void addListener(DestinationAddressListener listener);

    void removeListener(DestinationAddressListener listener);

    <T extends Bubble> T getBubble(Class<T> cls, String tag);

    void setMapInteractive(boolean interactive);

    /** Moves the pin to a point; the address found there is told to the listeners when notify is set. */
    void moveTo(LatLng latLng, String source, Padding padding, boolean notify, boolean animate, Float zoom);

    void setSugRecPoi(RpcPoi poi);

    void setPinOperation(String operation);

    /** Stops the pin and takes it off the map. */
    void refreshMap();

    void adsorbPoi(RpcPoi poi, String reason);

    boolean isPinAt(LatLng latLng);

    void doGuideBestView(Padding padding, LatLng center, List<MapElement> elements);

    boolean isMapReady();
}
