// The business kit's face verification service contract: the service type that the app's provider
// registry names; the trip end's face and voice checks go through it.
package com.didi.sdk.business.api;

public interface FaceServiceProvider {

    void verify(FaceVerifyParams.Face face, FaceVerifyParams.FaceCallback callback);

    void verify(FaceVerifyParams.Voice voice, FaceVerifyServiceProvider.VoiceCollectCallback callback);

    static FaceServiceProvider getInstance() {
        return com.didi.sdk.foundation.face.FaceServiceProviderImpl.INSTANCE;
    }
}
