// Plain stand-in for the face engine (a device: camera capture and face models, not rebuilt): it
// keeps its settings; a verification asked without a token is refused as the engine's token check
// would refuse it, any other is answered at once that the engine is unavailable.
package com.didichuxing.diface;

import android.text.TextUtils;

import com.didichuxing.diface.core.DiFaceResult;

public final class DiFace {
    private static volatile DiFaceConfig config;

    private DiFace() {
    }

    public static void init() {
    }

    public static void configure(DiFaceConfig faceConfig) {
        config = faceConfig;
    }

    public static void startFaceVerify(DiFaceParam param, Callback callback) {
        DiFaceResult.ResultCode code = TextUtils.isEmpty(param.getToken())
                ? DiFaceResult.ResultCode.USER_TOKEN_INVALIDATE : DiFaceResult.ResultCode.ENGINE_UNAVAILABLE;
        callback.onResult(new DiFaceResult(param.getSessionId(), code));
    }

    public interface Callback {
        void onResult(DiFaceResult result);
    }
}
