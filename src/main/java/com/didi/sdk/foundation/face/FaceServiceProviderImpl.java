package com.didi.sdk.foundation.face;

import com.didi.sdk.business.api.FaceServiceProvider;
import com.didi.sdk.business.api.FaceVerifyParams;
import com.didi.sdk.business.api.FaceVerifyServiceProvider;

/**
 * The face service the provider registry names: a face check runs the face kit's user check, a
 * voice check its voice collection (the session is the order's file id, the token the driver's).
 */
public class FaceServiceProviderImpl implements FaceServiceProvider {

    public static final FaceServiceProviderImpl INSTANCE = new FaceServiceProviderImpl();

    @Override
    public void verify(FaceVerifyParams.Face face, FaceVerifyParams.FaceCallback callback) {
        FaceVerifyHelper.INSTANCE.startUserFaceVerify(face.toSetupParams(),
                result -> callback.onResult(new FaceVerifyParams.FaceResult(result.resultCode)));
    }

    @Override
    public void verify(FaceVerifyParams.Voice voice, FaceVerifyServiceProvider.VoiceCollectCallback callback) {
        FaceVerifyServiceProvider.VoiceCollectSetupParams params = new FaceVerifyServiceProvider.VoiceCollectSetupParams();
        params.bizCode = voice.bizCode;
        params.greatId = voice.voiceSession;
        params.token = com.didi.sdk.business.api.AppInfo.getInstance().getToken();
        FaceVerifyHelper.INSTANCE.startVoiceCollect(params, callback);
    }
}
