// Plain stand-in for the collection kit's manager (a capture device: camera and microphone
// collection, not rebuilt): no collection ever runs, so a started one ends at once, unsuccessful.
package com.didi.security.onesdk;

import android.content.Context;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

public final class OneSdkManager {
    /** The code of a collection that could not run (a choice: 100000 is the kit's success). */
    public static final int CODE_UNAVAILABLE = -1;

    private static volatile Context context;

    private OneSdkManager() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void start(OneSdkParam param, Callback callback) {
        CollectResult result = new CollectResult(CODE_UNAVAILABLE, "no collection engine", null);
        result.setOneId(param.oneId);
        callback.onResult(result);
    }

    public interface Callback {
        void onResult(CollectResult result);
    }
}
