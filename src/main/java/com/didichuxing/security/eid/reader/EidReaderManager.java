package com.didichuxing.security.eid.reader;

import android.content.Context;

import com.peltelin.driver.app.AppConfig;
import com.veltefen.idocr.e.IdCardReader;
import com.veltefen.idocr.sdk.bean.VeltefenInitParams;
import com.veltefen.idocr.sdk.listener.InitCallback;

/**
 * The eID pages' ID card reader: the reader kit started for this app (its package as the client
 * id, the app's host as the reader's server), held once started, and released when the page
 * goes.
 */
public final class EidReaderManager {

    /** The started reader, or null before init succeeds and after release. */
    public static IdCardReader eidReader;

    private EidReaderManager() {
    }

    public static void init(Context context, final InitCallback callback) {
        final IdCardReader reader = IdCardReader.getInstance();
        VeltefenInitParams params = new VeltefenInitParams(context.getPackageName(), null, null, null, AppConfig.getHost());
        reader.init(params, new InitCallback() {
            @Override
            public void onSuccess() {
                eidReader = reader;
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }
        });
    }

    public static void release() {
        if (eidReader != null) {
            eidReader.release();
            eidReader = null;
        }
    }
}
