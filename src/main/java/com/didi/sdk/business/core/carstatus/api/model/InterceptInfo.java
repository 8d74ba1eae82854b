// The car status kit's intercept request: the intercept model the server sent and the caller's face
// check callback.
package com.didi.sdk.business.core.carstatus.api.model;

import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback;

public final class InterceptInfo {
    private final InterceptModel model;
    private final IDiFaceVerifyResultCallback faceVerifyCallback;

    private InterceptInfo(InterceptModel model, IDiFaceVerifyResultCallback faceVerifyCallback) {
        this.model = model;
        this.faceVerifyCallback = faceVerifyCallback;
    }

    public InterceptModel getModel() {
        return model;
    }

    public IDiFaceVerifyResultCallback getFaceVerifyCallback() {
        return faceVerifyCallback;
    }

    public static final class Builder {
        private IDiFaceVerifyResultCallback faceVerifyCallback;

        public Builder setFaceVerifyCallback(IDiFaceVerifyResultCallback callback) {
            this.faceVerifyCallback = callback;
            return this;
        }

        public InterceptInfo build(InterceptModel model) {
            return new InterceptInfo(model, faceVerifyCallback);
        }
    }
}
