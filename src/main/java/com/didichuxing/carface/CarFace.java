/*
 * The car face SDK's entry: init keeps the SDK's settings (the collection kit is set up with their
 * context when the app has not); a started check runs the SDK's flow (CarFaceSdkFlow: its guide,
 * guide page, capture page and verification), and its callback hears the check's code once (the
 * collection kit's cancels as the SDK's cancel, 102).
 */
package com.didichuxing.carface;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.security.onesdk.OneSdk;

public final class CarFace {

    private static DiCarFaceConfig config;

    private CarFace() {
    }

    public interface Callback {
        void onResult(DiCarFaceResult result);
    }

    public static void init(DiCarFaceConfig carFaceConfig) {
        config = carFaceConfig;
        if (!OneSdkManager.isInitialized()) {
            OneSdk.init(config.context);
        }
    }

    public static void start(DiCarFaceParameters params, final Callback callback) {
        OneSdkParam param = new OneSdkParam.Builder()
                .setToken(params.token)
                .setBizType(BIZ_TYPE.TYPE_CAR_FACE)
                .setCameraPermissionDesc(params.cameraPermissionInstructions)
                .build();
        OneSdkManager.setOneSdkParam(param);
        OneSdkManager.setResultCallback(result -> {
            if (callback != null) {
                boolean cancel = result.code == ResultCode.USER_CANCEL.code || result.code == ResultCode.BACK_CANCEL.code;
                callback.onResult(new DiCarFaceResult(cancel ? 102 : result.code, result.message));
            }
        });
        OneSdkManager.setBusinessConfig(new BusinessConfig());
        new CarFaceSdkFlow(param, params).start(config.context);
    }
}
