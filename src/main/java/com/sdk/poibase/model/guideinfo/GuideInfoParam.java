package com.sdk.poibase.model.guideinfo;

import java.util.HashMap;
import java.util.Map;

/** The request for the guide of a place: its query and its extra body fields. */
public class GuideInfoParam {
    private final Map<String, Object> map = new HashMap<>();
    private final Map<String, Object> extraMap = new HashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }
}
