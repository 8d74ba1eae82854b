package com.didi.sdk.map.common.departure;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.ReverseLocation;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.store.Listener;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

/**
 * Asks the start-point service about the departure pin's point (the map's centre when none is given)
 * and hands the answer to the departure store, which posts the address, or the point alone when the
 * query failed. An answer to a request that a newer one replaced is dropped.
 */
final class ReverseGeoRequester {
    private ReverseGeoRequester() {
    }

    static void request(LatLng latLng, final DepartureController controller, final int requestId) {
        final LatLng point = latLng != null ? latLng : controller.getCurrentCoordinate().latLng;
        if (point == null) {
            return;
        }
        final DepartureLocationStore store = DepartureLocationStore.getInstance();
        final String source = store.getRequestSrcType();
        store.setPending(true);
        controller.notifyLocationLoading(point, source);
        ReverseLocation location = new ReverseLocation(point, controller.getCurrentCoordinate().coordinateType);
        store.fetchStartInfo(controller.getMapHost(), controller.getDepartureParams(), location, new Listener<ReverseStationsInfo>() {
            @Override
            public void onSuccess(ReverseStationsInfo result) {
                if (isLatest()) {
                    store.setPending(false);
                    store.updateStations(result);
                    store.setStartInfo(result, point, null, result.searchId, "backend");
                }
            }

            @Override
            public void onError(int errCode) {
                if (isLatest()) {
                    store.setPending(false);
                    store.postEvent(new com.didi.sdk.event.Event(DepartureLocationStore.ACTION_MODIFY_DEPARTURE_ADDRESS,
                            DepartureController.TYPE_LATLNG, point));
                }
            }

            private boolean isLatest() {
                return controller.isLatestRequest(requestId) && controller.isStarted();
            }
        });
    }
}
