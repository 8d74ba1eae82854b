// Plain stand-in for the face engine's result (a device: not rebuilt): the session, a code for the
// result and its codes. The codes' values are this stand-in's own (no file gives the engine's).
package com.didichuxing.diface.core;

public final class DiFaceResult {
    public final String sessionId;
    public final int uniCode;
    public final ResultCode resultCode;

    public DiFaceResult(String sessionId, ResultCode resultCode) {
        this.sessionId = sessionId;
        this.resultCode = resultCode;
        this.uniCode = resultCode.resultCode * 1000 + resultCode.subCode;
    }

    public enum ResultCode {
        ENGINE_UNAVAILABLE(1, 0, "no face engine"),
        USER_TOKEN_INVALIDATE(2, 1, "token invalid");

        public final int resultCode;
        public final int subCode;
        public final String resultMessage;

        ResultCode(int resultCode, int subCode, String resultMessage) {
            this.resultCode = resultCode;
            this.subCode = subCode;
            this.resultMessage = resultMessage;
        }
    }
}
