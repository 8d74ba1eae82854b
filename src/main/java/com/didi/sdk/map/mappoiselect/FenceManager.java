package com.didi.sdk.map.mappoiselect;

import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;

/** The pick-up pin's current fence and the fences drawn beside it, shared by the pin's drawers. */
public final class FenceManager {
    private static final FenceManager INSTANCE = new FenceManager();

    private volatile FenceInfo fenceInfo;
    private final ArrayList<FenceInfo> additionalFences = new ArrayList<>();

    private FenceManager() {
    }

    public static FenceManager getInstance() {
        return INSTANCE;
    }

    public FenceInfo getFenceInfo() {
        return fenceInfo;
    }

    public void setFenceInfo(FenceInfo fenceInfo) {
        this.fenceInfo = fenceInfo;
    }

    public ArrayList<FenceInfo> getAdditionalFences() {
        return additionalFences;
    }
}
