package com.didi.safety.onesdk.hundredthirtysixqveafzck;

import com.didi.safety.onesdk.OneSdkCode;
import com.didi.safety.onesdk.OneSdkError;

public interface ModelListener {

    class Result {

        /**
         * -2 is the default when no code has been set.
         */
        public int code = -2;
        public String message;
        public byte[] data;
        /** The marked picture and the mark's answer (the engine's code) as a flow uploads them. */
        public byte[] image;
        public String mark;
    }

    /**
     * A flow that hears a marking as success or failure: a picture that could not be read (no
     * result, code -1) fails, any other answer is the marked picture.
     */
    default void onResult(Result result) {
        if (result == null || result.code == -1) {
            onFailed(new OneSdkError(-1, result == null ? "no result" : result.message));
            return;
        }
        result.image = result.data;
        result.mark = String.valueOf(result.code);
        onSuccess(result);
    }

    default void onResult(OneSdkCode result) {
        onFailed(new OneSdkError(-1, result.name()));
    }

    default void onSuccess(Result result) {
    }

    default void onFailed(OneSdkError error) {
    }
}
