// Plain stand-in for the face engine's manager (a device: camera capture and face models, not
// rebuilt): it keeps the settings it is given; no face is ever taken, so every verification,
// check and query answers at once that the engine is unavailable.
package com.didi.sdk.foundation.face;

import com.didi.sdk.business.api.FaceConfig;
import com.didi.sdk.business.api.FaceVerifyService;

public final class FaceSdk {

    public static final FaceManager faceManager = new FaceManager();

    private FaceSdk() {
    }

    public static final class FaceManager {
        /** The engine's answer when it can't take a face (a choice: no file gives the engine's codes). */
        public static final int CODE_UNAVAILABLE = -1;
        /** The engine's answer for a request whose ticket (the sign-in token) the server no longer takes. */
        public static final int CODE_TICKET_EXPIRED = -2;

        private volatile FaceConfig.SdkConfig config;

        public void setConfig(FaceConfig.SdkConfig config) {
            this.config = config;
        }

        public FaceConfig.SdkConfig getConfig() {
            return config;
        }

        /** Any request is taken: the engine would check it as it starts. */
        public boolean checkRequest(FaceVerifyService.FaceRequest request) {
            return request != null;
        }

        public void verify(FaceVerifyService.FaceRequest request, FaceVerifyService.ResultCallback callback) {
            if (callback != null) {
                callback.handleCallback(new FaceVerifyService.FaceResult(CODE_UNAVAILABLE, "no face engine"));
            }
        }

        public void verify(FaceVerifyService.FaceCheckRequest request, FaceVerifyService.IntCallback callback) {
            if (callback != null) {
                callback.handleCallback(CODE_UNAVAILABLE);
            }
        }

        public void startVerify(FaceVerifyService.FaceCheckRequest request, FaceVerifyService.FaceListener listener) {
            if (listener != null) {
                listener.onResult(CODE_UNAVAILABLE);
            }
        }

        public void queryInfo(FaceVerifyService.FaceInfo request, FaceVerifyService.InfoCallback callback) {
            if (callback != null) {
                callback.handleCallback(new FaceVerifyService.FaceResult(CODE_UNAVAILABLE, "no face engine"));
            }
        }

        public boolean isTicketExpired(FaceVerifyService.FaceResult result) {
            return result != null && result.code == CODE_TICKET_EXPIRED;
        }
    }
}
