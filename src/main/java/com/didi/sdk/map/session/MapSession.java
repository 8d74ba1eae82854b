package com.didi.sdk.map.session;

import com.didi.sdk.map.common.hundredthirtysixfpxze.DepartureLocationStore;

/** The map's running session: the search scene its departure is chosen in. */
public final class MapSession {
    private static final MapSession INSTANCE = new MapSession();

    private MapSession() {
    }

    public static MapSession getInstance() {
        return INSTANCE;
    }

    public String getScene() {
        return String.valueOf(DepartureLocationStore.getInstance().getSearchScene());
    }
}
