package com.didi.mapbizinterface.state;

import com.didi.mapbizinterface.protobuf.AppPage;

import java.util.HashMap;
import java.util.Map;

/** The page each business (by its business id) shows now, for the map business state it reports. */
public final class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();
    private final Map<Integer, AppPage> pages = new HashMap<>();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setPage(int bizType, AppPage page) {
        pages.put(bizType, page);
    }

}
