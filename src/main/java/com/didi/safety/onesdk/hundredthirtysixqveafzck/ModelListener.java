package com.didi.safety.onesdk.hundredthirtysixqveafzck;

import com.didi.safety.onesdk.OneSdkCode;

public interface ModelListener {

    class Result {

        /**
         * -2 is the default when no code has been set.
         */
        public int code = -2;
        public String message;
        public byte[] data;
    }

    void onResult(Result result);
    void onResult(OneSdkCode result);
}
