package com.didi.greatwall.protocol;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Runs a verification step: creates it with its data, starts it unless creating it already ended
 * it, and destroys it once it ends, handing its result on.
 */
public class ProcedureHandler {

    public void run(final Procedure procedure, Context context, Bundle data, final FinishCallback callback) {
        final boolean[] ended = {false};
        procedure.onCreate(context, data, new FinishCallback() {
            @Override
            public void onFinish(int errno, JSONObject result) {
                ended[0] = true;
                procedure.onDestroy();
                if (callback != null) {
                    callback.onFinish(errno, result);
                }
            }
        });
        if (!ended[0]) {
            procedure.start();
        }
    }
}
