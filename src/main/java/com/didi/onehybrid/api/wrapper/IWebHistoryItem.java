/*
 * The web container kit's IWebHistoryItem: the view-independent face
 * of the platform web type that the container's wrappers implement; getOriginEntity hands back the wrapped
 * object.
 */
package com.didi.onehybrid.api.wrapper;

import android.graphics.Bitmap;

public interface IWebHistoryItem {
    Bitmap getFavicon();

    String getOriginalUrl();

    String getTitle();

    String getUrl();

    Object getOriginEntity();
}
