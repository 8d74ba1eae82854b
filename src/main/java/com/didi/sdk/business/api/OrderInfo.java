// The business kit's OrderInfo: what the location part reads of the driver's current order.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.SourceType;

public interface OrderInfo {
    String getOrderId();

    String getProductId();

    String getBusinessTag();

    SourceType getSourceType();

    /** 1 for BD-09, 2 for GCJ-02, else WGS-84. */
    int getCoordinateTypeValue();
}
