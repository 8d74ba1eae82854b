package com.didi.sdk.map.common.presenter;

import com.didi.common.map.element.MapElement;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.map.common.base.DestinationAddressListener;
import com.didi.sdk.map.common.base.bubble.Bubble;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.base.model.MapHost;
import com.didi.sdk.map.common.departure.callback.AddressChangeListener;
import com.didi.sdk.map.common.destination.MapActions;
import com.didi.sdk.map.common.destination.SearchController;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The destination pin of a page's map, driven by the map's search controller; its news goes to the page's listeners. */
public class DefaultMapPresenter implements MapPresenter {
    private final MapActions controller;
    private final Map<DestinationAddressListener, AddressChangeListener> listeners = new ConcurrentHashMap<>();

    public DefaultMapPresenter(MapHost mapHost) {
        this.controller = new SearchController(mapHost);
    }

    @Override
    public void addListener(final DestinationAddressListener listener) {
        if (listener == null || listeners.containsKey(listener)) {
            return;
        }
        AddressChangeListener forward = new AddressChangeListener() {
            public void onStartDrag() {
                listener.onStartDragging();
            }

            public void onLocationLoading(LatLng latLng, String taskId) {
                listener.onDestinationLoading(latLng, taskId);
            }

            public void onCityChanged(CommonAddressResult result) {
            }

            public void onAddressChanged(CommonAddressResult result) {
                listener.onDestinationAddressChanged(result);
            }

            public void onLatLngChanged(LatLng latLng, String taskId) {
            }

            public void onFenceArea(String id, LatLng latLng, String reasonType) {
            }

            public void onReverseFailed(LatLng latLng, String taskId) {
                listener.onFetchAddressFailed(latLng, taskId);
            }
        };
        listeners.put(listener, forward);
        controller.addAddressListener(forward);
    }

    @Override
    public void removeListener(DestinationAddressListener listener) {
        AddressChangeListener forward = listener == null ? null : listeners.remove(listener);
        if (forward != null) {
            controller.removeAddressListener(forward);
        }
    }

    @Override
    public <T extends Bubble> T getBubble(Class<T> cls, String tag) {
        return controller.getBubble(cls, tag);
    }

    @Override
    public void setMapInteractive(boolean interactive) {
        controller.setMapInteractive(interactive);
    }

    @Override
    public void moveTo(LatLng latLng, String source, Padding padding, boolean notify, boolean animate, Float zoom) {
        controller.changeDestinationLocation(latLng, source, padding, notify, animate, zoom);
    }

    @Override
    public void setSugRecPoi(RpcPoi poi) {
        controller.setDestinationPoi(poi);
    }

    @Override
    public void setPinOperation(String operation) {
        controller.setRequestSource(operation);
    }

    @Override
    public void refreshMap() {
        controller.refreshMap();
    }

    @Override
    public void adsorbPoi(RpcPoi poi, String reason) {
        controller.setAbsorbAddress(poi, reason);
    }

    @Override
    public boolean isPinAt(LatLng latLng) {
        return controller.isSelectedAt(latLng);
    }

    @Override
    public void doGuideBestView(Padding padding, LatLng center, List<MapElement> elements) {
        controller.zoomToFit(padding, center, elements);
    }

    @Override
    public boolean isMapReady() {
        return controller.isMapReady();
    }
}
