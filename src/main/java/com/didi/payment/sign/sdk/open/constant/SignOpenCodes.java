/*
 * Flow state codes in nested Flow: default, pending, processing, success and failed, each a
 * distinct integer.
 */
package com.didi.payment.sign.sdk.open.constant;

public class SignOpenCodes {
    public static class Flow {
        public static final int DEFAULT = 1;
        public static final int PENDING = 13;
        public static final int PROCESSING = 24;
        public static final int SUCCESS = 28;
        public static final int FAILED = 36;
    }
}
