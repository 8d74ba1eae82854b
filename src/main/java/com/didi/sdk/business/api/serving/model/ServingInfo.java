// The business kit's serving info contract: what the serving pages read of the order in service
// (its ids, state, passenger and destination).
package com.didi.sdk.business.api.serving.model;

import com.didi.sdk.business.api.MapServiceProvider;

public interface ServingInfo {

    String getOrderId();

    String getOid();

    String getTripId();

    boolean isOnServing();

    boolean isSafetyOn();

    String getPassengerPhone();

    String getSource();

    MapServiceProvider.Poi getDestinationPoi();
}
