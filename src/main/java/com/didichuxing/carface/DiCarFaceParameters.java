/*
 * The car face SDK's parameters of one check (session, data, camera permission text,
 * token).
 */
package com.didichuxing.carface;

public class DiCarFaceParameters {
    public final String sessionId;
    public final String data;
    public final String cameraPermissionInstructions;
    public final String token;

    private DiCarFaceParameters(Builder b) {
        sessionId = b.sessionId;
        data = b.data;
        cameraPermissionInstructions = b.cameraPermissionInstructions;
        token = b.token;
    }

    public static class Builder {
        private String sessionId;
        private String data;
        private String cameraPermissionInstructions;
        private String token;

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder cameraPermissionInstructions(String text) {
            this.cameraPermissionInstructions = text;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public DiCarFaceParameters build() {
            return new DiCarFaceParameters(this);
        }
    }
}
