/*
 * Stand-in for the verification-flow kit's protocol (not served by any registry): one component of
 * a scene, created with its bundle and the callback it ends through.
 */
package com.didi.greatwall.protocol;

import android.content.Context;
import android.os.Bundle;

public interface Component {

    void onCreate(Context context, Bundle bundle, FinishCallback callback);

    void onDestroy();

    default void destroy() {
        onDestroy();
    }
}
