// The business kit's verification service: it hands each check on to the app's face part
// (FaceVerifyHelper: the face engine, the verification frame and the collection kit) with the
// signed-in driver's token, and tells the callback its result.
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.face.FaceVerifyHelper;

public final class VerifyService {
    private static final VerifyService INSTANCE = new VerifyService();

    private VerifyService() {
    }

    public static VerifyService getInstance() {
        return INSTANCE;
    }

    public void verify(VerifyApi.FaceVerifyRequest request, VerifyApi.FaceCallback callback) {
        FaceVerifyServiceProvider.FaceSetupParams params = new FaceVerifyServiceProvider.FaceSetupParams();
        params.bizCode = request.bizCode;
        params.sessionId = request.faceSessionId;
        params.accessToken = AppInfo.getInstance().getToken();
        FaceVerifyHelper.INSTANCE.startUserFaceVerify(params, result -> {
            if (callback != null) {
                callback.onResult(result.resultCode);
            }
        });
    }

    public void verify(VerifyApi.VerifyRequest request, VerifyApi.ResultCallback callback) {
        FaceVerifyHelper.INSTANCE.startCarFaceVerify(carParams(request), callback::onResult);
    }

    public void verify(VerifyApi.VerifyRequest request, VerifyApi.CheckCallback callback) {
        FaceVerifyHelper.INSTANCE.startCarFaceVerifyV2(carParams(request), callback::onResult);
    }

    /** The voice session is the collection's file id (a choice: no file names another). */
    public void verifyVoice(VerifyApi.Voice voice, VerifyApi.VoiceCallback callback) {
        FaceVerifyServiceProvider.VoiceCollectSetupParams params = new FaceVerifyServiceProvider.VoiceCollectSetupParams();
        params.bizCode = voice.bizCode;
        params.greatId = voice.sessionId;
        params.token = AppInfo.getInstance().getToken();
        FaceVerifyHelper.INSTANCE.startVoiceCollect(params, callback::onResult);
    }

    private static FaceVerifyServiceProvider.CarFaceSetupParams carParams(VerifyApi.VerifyRequest request) {
        FaceVerifyServiceProvider.CarFaceSetupParams params = new FaceVerifyServiceProvider.CarFaceSetupParams();
        params.bizCode = request.bizCode;
        params.greatId = request.greatId;
        params.token = AppInfo.getInstance().getToken();
        return params;
    }
}
