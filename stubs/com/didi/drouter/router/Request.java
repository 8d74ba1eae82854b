package com.didi.drouter.router;

import android.net.Uri;
import android.os.Bundle;

/**
 * The router kit's request as a handler sees it (small working replacement, see DRouter): its url
 * and extras; a value is read from the extras, else from the url's query.
 */
public final class Request {
    private final Uri uri;
    private final Bundle extras;

    public Request(Uri uri, Bundle extras) {
        this.uri = uri;
        this.extras = extras == null ? new Bundle() : extras;
    }

    public String getString(String key) {
        String value = extras.getString(key);
        return value != null || uri == null || uri.isOpaque() ? value : uri.getQueryParameter(key);
    }
}
