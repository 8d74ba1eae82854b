// The business kit's way to the trip-end page: open it for an order, or close it.
package com.didi.sdk.business.api.serving;

import android.content.Context;

public interface TripEndNavigatorApi {

    void startTripEnd(Context context, int pageTag, String orderId, String passengerId);

    void finishTripEnd(boolean needStartOffPage);
}
