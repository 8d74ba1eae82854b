/*
 * Integer sign result codes in nested Code: zero means success, the other values name error kinds.
 */
package com.didi.payment.sign.sdk.constant;

public class SignCodes {
    public static class Code {
        public static final int SUCCESS = 0;
        public static final int SIGN_ERROR = 101;
        public static final int NETWORK_ERROR = 10608;
        public static final int SERVER_ERROR = 10006;
    }
}
