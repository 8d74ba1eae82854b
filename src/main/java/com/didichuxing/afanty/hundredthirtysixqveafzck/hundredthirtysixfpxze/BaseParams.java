/*
 * Wraps a mutable HashMap that subclasses in this package reach through the package-private field,
 * and serializes it with JsonUtil for toJson and toString.
 */
package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import com.didichuxing.afanty.common.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 键值参数容器，可转换为JSON
 */
public class BaseParams {
    final Map<String, Object> params = new HashMap<>();

    public BaseParams() {
    }


    public void put(String key, Object value) {
        params.put(key, value);
    }

    public Object get(String key) {
        return params.get(key);
    }

    public String getRequestId() {
        // Null when "rid" is absent; a non-String value throws ClassCastException.
        return (String) get("rid");
    }

    String toJson() {
        return JsonUtil.mapToJson(params);
    }

    public Map<String, Object> copyParams() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.putAll(this.params);
        return paramMap;
    }

    public void putAll(BaseParams baseParams) {
        // Merges a snapshot of the other instance, so its keys overwrite matching keys here.
        params.putAll(baseParams.copyParams());
    }

    @Override
    public String toString() {
        return this.toJson();
    }
}
