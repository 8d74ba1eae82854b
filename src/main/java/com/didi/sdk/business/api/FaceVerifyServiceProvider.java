// The business kit's face verification contract: the set-up parameters, results and callbacks of
// the face, car face and voice collection checks.
package com.didi.sdk.business.api;

public interface FaceVerifyServiceProvider {

    /** A driver's face verification for a business scene. */
    class FaceSetupParams {
        public int bizCode;
        public String accessToken;
        public String sessionId;
        public String extraInfo;
        public String guideNotesTitle;
        public String guideNotesContent;

        /** A verification names its scene. */
        public boolean isIllegal() {
            return bizCode <= 0;
        }
    }

    /** A check of the driver in the car (one order's file, its great id). */
    class CarFaceSetupParams {
        public int bizCode;
        public String token;
        public String greatId;
        public boolean skipReport;
    }

    class VoiceCollectSetupParams {
        public int bizCode;
        public String token;
        public String greatId;
    }

    class UserFaceVerifyResult {
        public String sessionId;
        public int uniCode;
        public int resultCode;
        public int subCode;
        public String resultMessage;
    }

    interface UserFaceVerifyCallback {
        void handleCallback(UserFaceVerifyResult result);
    }

    interface CarFaceVerifyCallback {
        void handleCallback(int code);
    }

    interface CarFaceVerifyCallbackV2 {
        void handleCallback(int code, boolean success);
    }

    interface VoiceCollectCallback {
        void handleCallback(boolean success);
    }
}
