// The collection kit's manager as the app calls it: it hands on to the kit's entry, OneSdk, which
// runs the collection's flow and reports its result to the callback.
package com.didi.security.onesdk;

import android.content.Context;

import com.didi.safety.onesdk.CollectCallback;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

public final class OneSdkManager {

    private OneSdkManager() {
    }

    public static void init(Context appContext) {
        OneSdk.init(appContext);
    }

    public static void start(OneSdkParam param, final Callback callback) {
        OneSdk.startCollect(param, new CollectCallback() {
            @Override
            public void onResult(CollectResult result) {
                callback.onResult(result);
            }
        });
    }

    public interface Callback {
        void onResult(CollectResult result);
    }
}
