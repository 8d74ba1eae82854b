package com.didi.safety.god.ocr;

import com.didi.safety.shannon.api.model.OcrResultHandler;

/**
 * The OCR collection's settings: the camera permission text the host configures, the parameters
 * of one collection, and the listener of its result.
 */
public final class OcrConfig {
    private static volatile String cameraPermissionDesc;

    private OcrConfig() {
    }

    /** The configured camera permission text, null while none is set. */
    public static String getCameraPermissionDesc() {
        return cameraPermissionDesc;
    }

    public static void setCameraPermissionDesc(String desc) {
        cameraPermissionDesc = desc;
    }

    public interface OcrResultListener extends OcrResultHandler {
    }

    /** One collection's parameters. */
    public static class OcrParam {
        private String token;
        private int bizCode;
        private String keeperId;
        private String cardArray;
        private String cameraPermissionInstructions;
        private boolean debug;
        private String debugEnv;
        private String env;

        public String getToken() {
            return token;
        }

        public OcrParam setToken(String token) {
            this.token = token;
            return this;
        }

        public int getBizCode() {
            return bizCode;
        }

        public OcrParam setBizCode(int bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public String getKeeperId() {
            return keeperId;
        }

        public OcrParam setKeeperId(String keeperId) {
            this.keeperId = keeperId;
            return this;
        }

        /** The cards to capture, comma separated. */
        public String getCardArray() {
            return cardArray;
        }

        public OcrParam setCardArray(String cardArray) {
            this.cardArray = cardArray;
            return this;
        }

        public String getCameraPermissionInstructions() {
            return cameraPermissionInstructions;
        }

        public OcrParam setCameraPermissionInstructions(String text) {
            this.cameraPermissionInstructions = text;
            return this;
        }

        public boolean isDebug() {
            return debug;
        }

        public OcrParam setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public String getDebugEnv() {
            return debugEnv;
        }

        public OcrParam setDebugEnv(String debugEnv) {
            this.debugEnv = debugEnv;
            return this;
        }

        public String getEnv() {
            return env;
        }

        public OcrParam setEnv(String env) {
            this.env = env;
            return this;
        }
    }
}
