package com.didi.sdk.map.common.destination;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.event.DestinationEvent;
import com.didi.sdk.map.common.base.model.SearchParam;
import com.didi.sdk.map.common.hundredthirtysixqveafzck.DestinationStore;
import com.didi.sdk.store.Listener;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;

/**
 * Asks the end-point service about the destination pin's point (the map's centre when none is given)
 * and hands the answer to the destination store, which posts the address, or the point alone when the
 * query failed. An answer to a request that a newer one replaced is dropped.
 */
final class MoveDispatcher {
    private MoveDispatcher() {
    }

    static void dispatch(LatLng latLng, final SearchController controller, boolean pendingDrag, final int requestId,
                         boolean notifyEnabled) {
        final LatLng point = latLng != null ? latLng : controller.getLastLocation();
        if (point == null) {
            return;
        }
        final DestinationStore store = DestinationStore.getInstance();
        controller.notifyLoadingStart(point, store.getRequestSource());
        store.requestDestination(controller.getMapHost(), new SearchParam(point), new Listener<DestinationPointInfo>() {
            @Override
            public void onSuccess(DestinationPointInfo result) {
                if (isLatest()) {
                    store.setDestinationPointInfo(result);
                    store.onDestinationChanged(result, point, null, requestId, false, null, null);
                }
            }

            @Override
            public void onError(int errCode) {
                if (isLatest()) {
                    store.postEvent(new DestinationEvent(DestinationStore.ACTION_MODIFY_DESTINATION_ADDRESS,
                            SearchController.TYPE_LATLNG, point));
                }
            }

            private boolean isLatest() {
                return controller.isLatestRequest(requestId) && controller.isStarted();
            }
        });
    }
}
