package com.didi.safety.onesdk;

/**
 * How a collection flow ended or why a step failed: a code and its message. SUCCESS carries the
 * kit's success code; the codes of Code are the flows' own step errors (README).
 */
public class OneSdkError {
    public static final OneSdkError SUCCESS = new OneSdkError(ResultCode.SUCCESS.code, ResultCode.SUCCESS.message);

    public final int code;
    public final String message;

    public OneSdkError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == ResultCode.SUCCESS.code;
    }

    /** The step error codes a flow reports through its error handling. */
    public static final class Code {
        /** The guide request failed (transport or an answer that is not a success). */
        public static final int GUIDE_ERROR = 100101;
        /** The compare upload failed. */
        public static final int COMPARE_ERROR = 100102;
        /** The microphone recording failed. */
        public static final int AUDIO_ERROR = 100103;

        private Code() {
        }
    }
}
