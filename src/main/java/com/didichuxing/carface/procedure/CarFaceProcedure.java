/*
 * Adapts the car-face SDK to the procedure protocol. onCreate reads settings from a Bundle,
 * initializes CarFace with a config, and prepares the parameters and result callback that start
 * later passes to CarFace.start. The callback turns each DiCarFaceResult into a numeric state and
 * a JSON object holding the code and message. It then reports both through the FinishCallback
 * given to onCreate. onCreate must run first, because start only reads the fields it fills.
 */
package com.didichuxing.carface.procedure;

import android.content.Context;
import android.os.Bundle;

import com.didi.greatwall.protocol.FinishCallback;
import com.didi.greatwall.protocol.Procedure;
import com.didi.greatwall.protocol.ProcedureHandler;
import com.didichuxing.carface.CarFace;
import com.didichuxing.carface.DiCarFaceConfig;
import com.didichuxing.carface.DiCarFaceParameters;
import com.didichuxing.carface.DiCarFaceResult;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.foundation.spi.annotation.ProcedureInfo;

import org.json.JSONObject;

@ProcedureInfo(
        name = CarFaceProcedure.PROCEDURE_NAME,
        handler = ProcedureHandler.class
)
public class CarFaceProcedure extends Procedure {

    public static final String PROCEDURE_NAME = "CARFACE_SDK_PROCEDURE";

    /**
     * Filled by onCreate; stays null if building the config, calling init or building the
     * parameters throws, and start would then pass null.
     */
    DiCarFaceParameters params;
    CarFace.Callback callback;

    @Override
    public void start() {
        CarFace.start(params, callback);
    }

    @Override
    public void onCreate(Context context, Bundle data, final FinishCallback callback) {
        try {
            // A missing Bundle key gives false for debug and null for each string, and these
            // values go to the builder as is.
            DiCarFaceConfig config = new DiCarFaceConfig.Builder()
                    .context(context)
                    .debug(data.getBoolean("debug"))
                    .debugEnv(data.getString("debugEnv"))
                    .host(data.getString("host"))
                    .build();
            // init runs before the parameters are built, so a failure here leaves both the
            // parameters and the callback unset.
            CarFace.init(config);

            params = new DiCarFaceParameters.Builder()
                    .sessionId(data.getString("sessionId"))
                    .data(data.getString("data"))
                    .cameraPermissionInstructions(data.getString("cameraPermissionInstructions"))
                    .token(data.getString("token"))
                    .build();
            this.callback = new CarFace.Callback() {
                @Override
                public void onResult(DiCarFaceResult result) {
                    int code = result.getCode();
                    // codes below 100 succeed, 102 is a cancel, anything else fails
                    int state;
                    if (code < 100) {
                        state = 0;
                    } else if (code == 102) {
                        state = 2;
                    } else {
                        state = 1;
                    }
                    // If a put fails, the error is only logged and the possibly partial JSON is
                    // still sent.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("code", code);
                        json.put("msg", result.getMessage());
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                    LogUtils.d("car face", "final callback called, json====" + json);
                    // With a null FinishCallback the result is only logged.
                    if (callback != null) {
                        callback.onFinish(state, json);
                    }
                }
            };
        } catch (Throwable t) {
            t.printStackTrace();
            if (callback != null) {
                // Any exception or error during setup finishes the procedure at once with state 4
                // and no JSON.
                callback.onFinish(4, null);
            }
            LogUtils.e("car face", "onCreate called======", t);
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d("car face", "onDestroy called======");
    }

}
