// The business kit's face and voice check requests as the trip end asks for them: a face check of a
// scene (title, content, session) and a voice collection of a scene for the signed-in driver.
package com.didi.sdk.business.api;

public final class FaceVerifyParams {

    private FaceVerifyParams() {
    }

    public static final class Face {
        public String title;
        public String content;
        public int bizCode;
        public String session;

        /** The face check's set-up for the face kit. */
        public FaceVerifyServiceProvider.FaceSetupParams toSetupParams() {
            FaceVerifyServiceProvider.FaceSetupParams params = new FaceVerifyServiceProvider.FaceSetupParams();
            params.bizCode = bizCode;
            params.sessionId = session;
            params.guideNotesTitle = title;
            params.guideNotesContent = content;
            return params;
        }

        public static final class Builder {
            private final Face face = new Face();

            public Builder setTitle(String title) {
                face.title = title;
                return this;
            }

            public Builder setContent(String content) {
                face.content = content;
                return this;
            }

            public Builder setBizCode(int bizCode) {
                face.bizCode = bizCode;
                return this;
            }

            public Builder setSession(String session) {
                face.session = session;
                return this;
            }

            public Face build() {
                return face;
            }
        }
    }

    public static final class Voice {
        public int bizCode;
        public String voiceSession;
        public String userId;
    }

    /** A face check's result: success is result code 0. */
    public static final class FaceResult {
        public final int faceResultCode;

        public FaceResult(int faceResultCode) {
            this.faceResultCode = faceResultCode;
        }

        public boolean isSuccess() {
            return faceResultCode == 0;
        }
    }

    public interface FaceCallback {
        void onResult(FaceResult result);
    }
}
