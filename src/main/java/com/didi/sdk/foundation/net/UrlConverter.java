/*
 * The HTTP client kit's URL converter: the kit rewrites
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
