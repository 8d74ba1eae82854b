package com.sdk.poibase;

import java.util.UUID;

/** A new search session's id: a fresh random id, after the given prefix when there is one. */
public final class PoiSessionHelper {
    private PoiSessionHelper() {
    }

    public static String generateSessionId(String prefix) {
        String id = UUID.randomUUID().toString().replace("-", "");
        return prefix == null ? id : prefix + id;
    }
}
