// The web container kit's business module, one: the listener of an interrupt page's result, and the run-success broadcast the page hears.
package com.didi.sdk.foundation.hybrid.module;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.app.AppContext;

public final class BusinessModule {

    public static final String ACTION_RUN_SUCCESS = "action_common_run_success";

    private BusinessModule() {
    }

    public interface InterruptListener {
        void onInterrupt(int scene, String oid, String msg);
    }

    public static void sendRunSuccessBroadcast(boolean success, String data) {
        Intent intent = new Intent(ACTION_RUN_SUCCESS);
        intent.putExtra("params_success", success);
        intent.putExtra("params_data", data);
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent);
    }
}
