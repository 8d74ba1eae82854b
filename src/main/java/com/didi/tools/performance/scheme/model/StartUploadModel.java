package com.didi.tools.performance.scheme.model;

import java.util.HashMap;
import java.util.Map;

/** One app start as uploaded: its parameters, the times of its steps and extra values. */
public class StartUploadModel {
    private final Map<String, Object> params;
    private final Map<String, Long> times;
    private final Map<String, Object> extras;

    public StartUploadModel(Map<String, Object> params, Map<String, Long> times, Map<String, Object> extras) {
        this.params = new HashMap<>(params);
        this.times = new HashMap<>(times);
        this.extras = new HashMap<>(extras);
    }

    @Override
    public String toString() {
        return "StartUploadModel{params=" + params + ", times=" + times + ", extras=" + extras + "}";
    }
}
