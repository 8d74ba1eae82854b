package com.didi.onehybrid.api.wrapper;

import android.net.Uri;

/**
 * The web container kit's IPermissionRequest: the view-independent face of the
 * platform permission request; grant() grants every resource asked for; getOriginEntity hands back
 * the wrapped object.
 */
public interface IPermissionRequest {
    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    default void grant() {
        grant(getResources());
    }

    void deny();

    Object getOriginEntity();
}
