/*
 * The web container kit's IWebResourceRequest: the view-independent face of the platform web
 * type that the container's wrappers implement; getOriginEntity hands back the wrapped object.
 */
package com.didi.onehybrid.api.wrapper;

import android.net.Uri;

import java.util.Map;

public interface IWebResourceRequest {
    Uri getUrl();

    String getUrlHost();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();

    Map<String, String> getRequestQuery();

    Object getOriginEntity();
}
