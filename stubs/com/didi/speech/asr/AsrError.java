/*
 * Small working replacement for the speech kit's recognition error texts (outside code that no
 * registry serves). An error reads "domain#message", as the kit's other errors do.
 */
package com.didi.speech.asr;

public final class AsrError {

    private AsrError() {
    }

    public static String build(int domain, String message) {
        return domain + "#" + message;
    }

    /** A VAD failure of the given code, in domain 3 (audio). */
    public static String getMessage(int code) {
        return build(3, "vad failed, code " + code);
    }

    public static final class Code {
        public static final int VAD_FEED_FAILED = 3101;
        public static final int VAD_CHECK_FAILED = 3200;
        public static final int VAD_CHECK_STATUS_3 = 3203;
        public static final int VAD_CHECK_STATUS_4 = 3204;
        public static final int VAD_CHECK_STATUS_5 = 3205;
        public static final int VAD_CHECK_STATUS_OTHER = 3209;
        public static final int VAD_READ_FAILED = 3300;
    }

    public static final class Message {
        public static final String PERMISSION_DENIED = "recording permission is forbidden";
    }
}
