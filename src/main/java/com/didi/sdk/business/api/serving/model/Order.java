// The business kit's order model: what the foundation map reads of the order in service for the map
// and the one-key report.
package com.didi.sdk.business.api.serving.model;

import com.didi.sdk.business.api.MapServiceProvider;

public interface Order extends ServingOrder {
    int getBizType();

    String getTravelId();

    int getSceneType();

    boolean isPassengerInfoHidden();

    long getPassengerId();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();
}
