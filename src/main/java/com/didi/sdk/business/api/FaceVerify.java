// The business kit's face verification request and result: a check of the signed-in driver for a
// business scene (its biz code) in a session the server opened, and whether the face passed.
package com.didi.sdk.business.api;

public final class FaceVerify {

    private FaceVerify() {
    }

    public static final class Params {
        public final int bizCode;
        public final String faceSession;

        private Params(Builder builder) {
            this.bizCode = builder.bizCode;
            this.faceSession = builder.faceSession;
        }

        public static final class Builder {
            private int bizCode;
            private String faceSession;

            public Builder bizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder faceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }

    public static final class Result {
        /** Whether the face passed. */
        public final boolean code;

        public Result(boolean code) {
            this.code = code;
        }
    }

    public interface Callback {
        void onResult(Result result);
    }
}
