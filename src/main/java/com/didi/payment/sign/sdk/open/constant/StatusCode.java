/*
 * Status codes where one marks success, zero marks pending, and each negative value from -1 to -9
 * names a distinct problem such as cancellation, timeout, bad parameters or network error.
 */
package com.didi.payment.sign.sdk.open.constant;

public class StatusCode {
    public static final int SUCCESS = 1;
    public static final int PENDING = 0;
    public static final int FAILED = -1;
    public static final int CANCELLED = -2;
    public static final int NOT_FOUND = -3;
    public static final int TIMEOUT = -4;
    public static final int INVALID_PARAM = -5;
    public static final int UNAUTHORIZED = -6;
    public static final int SERVER_ERROR = -7;
    public static final int NETWORK_ERROR = -8;
    public static final int UNKNOWN = -9;
}
