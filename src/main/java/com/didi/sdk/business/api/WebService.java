// The business kit's WebService: the web page service. Only its lookup is called (the push part's
// service supplier); it holds no members of its own.
package com.didi.sdk.business.api;

public final class WebService {
    private static final WebService INSTANCE = new WebService();

    private WebService() {
    }

    public static WebService getInstance() {
        return INSTANCE;
    }
}
