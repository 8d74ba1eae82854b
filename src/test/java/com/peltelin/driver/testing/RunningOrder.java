package com.peltelin.driver.testing;

import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.foundation.protobuf.SourceType;

/** An order the driver is serving, as the order part hands it to the business kit (its coordinates GCJ-02). */
public final class RunningOrder implements OrderInfo {
    @Override public String getOrderId() {
        return "o1";
    }

    @Override public String getProductId() {
        return "p";
    }

    @Override public String getBusinessTag() {
        return "tag";
    }

    @Override public SourceType getSourceType() {
        return SourceType.SourceTypeDefault;
    }

    @Override public int getCoordinateTypeValue() {
        return 2;
    }
}
