/*
 * The collection kit's entry: a started collection is handed to the kit's manager with its
 * parameters and callback, and to the kit's flow of its type (the audio check VoiceprintFlow, the
 * car face check CarFaceFlow, the OCR collection OcrFlow: their guides from the server, their
 * pages, the eID card's too; the kit is set up with the app's context first when the app has not). A
 * type with no flow here (face) ends at once with "camera unavailable", through the manager's own reporting. The
 * kit's requests go to the app's host (AppConfig, the "driver.host" setting).
 */
package com.didi.security.onesdk;

import android.content.Context;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.CollectCallback;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.ResultCode;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BusinessConfig;
import com.didi.safety.onesdk.eid.EidListener;
import com.didi.safety.onesdk.hundredthirtysixomlvssc.OneSdkManager;
import com.didi.sdk.business.api.AppContext;
import com.didi.security.diaudio.VoiceprintFlow;
import com.didichuxing.dfbasesdk.utils.SessionMonitor;
import com.didichuxing.security.carface.CarFaceFlow;
import com.didichuxing.security.ocr.OcrFlow;
import com.peltelin.driver.app.AppConfig;

public final class OneSdk {
    private static volatile EidListener eidListener;
    private OneSdk() {
    }

    public static void init(Context context) {
        OneSdkManager.init(context);
        OneSdkManager.setBaseUrl(AppConfig.getHost());
        OneSdkManager.initBackup();
    }

    /** The listener of eID readings: the OCR collection tells it of a read card that passed the check. */
    public static void setEidListener(EidListener listener) {
        eidListener = listener;
    }

    public static EidListener getEidListener() {
        return eidListener;
    }

    public static void startCollect(OneSdkParam param, CollectCallback callback) {
        OneSdkManager.setOneSdkParam(param);
        OneSdkManager.setResultCallback(callback);
        OneSdkManager.setBusinessConfig(new BusinessConfig());
        SessionMonitor.getInstance().start();
        if (!OneSdkManager.isInitialized()) {
            init(AppContext.getInstance().getContext());
        }
        BaseBusiness flow = createFlow(param);
        if (flow == null) {
            OneSdkManager.report(ResultCode.CAMERA_UNAVAILABLE);
            return;
        }
        flow.start(OneSdkManager.getContext());
    }

    /** The kit's flow of the collection's type, or null for a type that has none here. */
    private static BaseBusiness createFlow(OneSdkParam param) {
        if (param.bizType == BIZ_TYPE.TYPE_AUDIO) {
            return new VoiceprintFlow(param);
        }
        if (param.bizType == BIZ_TYPE.TYPE_CAR_FACE) {
            return new CarFaceFlow(param);
        }
        if (param.bizType == BIZ_TYPE.TYPE_OCR) {
            return new OcrFlow(param);
        }
        return null;
    }
}
