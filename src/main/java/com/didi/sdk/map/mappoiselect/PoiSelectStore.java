package com.didi.sdk.map.mappoiselect;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;

/** The departure the pin stands on now, as the departure store last kept it. */
public final class PoiSelectStore {
    private static final PoiSelectStore INSTANCE = new PoiSelectStore();

    private PoiSelectStore() {
    }

    public static PoiSelectStore getInstance() {
        return INSTANCE;
    }

    /** Null until the pin has found an address. */
    public DepartureAddress getDepartureAddress() {
        CommonAddressResult result = DepartureLocationStore.getInstance().getCurrentAddress();
        if (result == null || result.getPoi() == null) {
            return null;
        }
        return new DepartureAddress(result.getPoi(), result.isRecommend(), result.getDisplayName());
    }
}
