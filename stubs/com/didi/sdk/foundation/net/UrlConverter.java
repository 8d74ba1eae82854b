/*
 * Stand-in for the HTTP client kit's URL converter (not served by any registry): the kit rewrites
 * request hosts by its own host table; here no table is set, so a URL goes on as given.
 */
package com.didi.sdk.foundation.net;

public final class UrlConverter {

    private UrlConverter() {
    }

    public static String convert(String url) {
        return url;
    }
}
