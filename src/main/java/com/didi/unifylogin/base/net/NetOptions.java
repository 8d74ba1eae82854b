/*
 * Sign-in kit: options the host app hands to the request layer.
 */
package com.didi.unifylogin.base.net;

public class NetOptions {
    private String language;

    /** The language of the host's pages (a tag such as "en-US"), or null when the host gives none. */
    public String getLanguage() {
        return language;
    }
}
