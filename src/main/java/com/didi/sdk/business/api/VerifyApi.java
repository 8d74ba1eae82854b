// The business kit's verification requests: a face check in a session the server opened, a check of
// the driver in the car (one order's file, its great id), a voice check, and the callbacks that
// hear how each ended. VerifyService runs them.
package com.didi.sdk.business.api;

public final class VerifyApi {

    private VerifyApi() {
    }

    /** A face check of the signed-in driver for a business scene, in the server's session. */
    public static final class FaceVerifyRequest {
        public final int bizCode;
        public final String faceSessionId;

        private FaceVerifyRequest(Builder builder) {
            this.bizCode = builder.bizCode;
            this.faceSessionId = builder.faceSessionId;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSessionId;

            public Builder setBizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder setFaceSessionId(String faceSessionId) {
                this.faceSessionId = faceSessionId;
                return this;
            }

            public FaceVerifyRequest build() {
                return new FaceVerifyRequest(this);
            }
        }
    }

    /** A check of the driver in the car for a business scene. */
    public static final class VerifyRequest {
        public int bizCode;
        public String appId;
        public String greatId;
        public String accessKey;
    }

    /** A voice check for a business scene, in the server's session. */
    public static final class Voice {
        public int bizCode;
        public String sessionId;
        public String appId;
    }

    /** The face check's result code. */
    public interface FaceCallback {
        void onResult(int code);
    }

    /** The car check's result code (0 passed). */
    public interface ResultCallback {
        void onResult(int code);
    }

    /** The car check's result code and whether the driver passed. */
    public interface CheckCallback {
        void onResult(int code, boolean passed);
    }

    public interface VoiceCallback {
        void onResult(boolean passed);
    }
}
