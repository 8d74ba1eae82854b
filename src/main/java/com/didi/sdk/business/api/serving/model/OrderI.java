// The business kit's order type: an order as the kit's serving callbacks and the audio record cache
// hand it on; the cache asks whether it is a carpool one.
package com.didi.sdk.business.api.serving.model;

public interface OrderI {
    boolean isCarpoolOrder();
}
