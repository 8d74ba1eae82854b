package com.didi.sdk.map.search;

import java.util.UUID;

/**
 * The destination search a page runs: the id its requests and the addresses they bring back are
 * tagged with.
 */
public final class SearchSession {
    private static final SearchSession INSTANCE = new SearchSession();

    private final String requestId = UUID.randomUUID().toString();

    private SearchSession() {
    }

    public static SearchSession getInstance() {
        return INSTANCE;
    }

    public String getRequestId() {
        return requestId;
    }
}
