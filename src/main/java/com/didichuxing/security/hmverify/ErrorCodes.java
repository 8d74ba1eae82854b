/*
 * Defines the integer codes that the verification flow reports and passes to callbacks. Most sit
 * in the 10_001–10_007 range, and one small value is used as a sub-code.
 */
package com.didichuxing.security.hmverify;

/**
 * 错误码定义
 */
public class ErrorCodes {

    /**
     * 参数异常
     */
    public static final int CODE_INVALID_PARAM = 10_001;

    /**
     * 网络异常
     */
    public static final int CODE_NETWORK_ERROR = 10_002;

    public static final int CODE_NOT_READY = 10_003;

    /**
     * 重复拉起验证码
     */
    public static final int CODE_TIMEOUT = 10_004;

    public static final int CODE_CANCELLED = 10_005;

    /**
     * 未初始化
     */
    public static final int CODE_NOT_INITIALIZED = 10_006;

    public static final int CODE_UNSUPPORTED = 10_007;

    /**
     * HMVerify uses this only as a step and sub-code value; when parsing fails, the callback
     * itself receives CODE_NETWORK_ERROR.
     */
    public static final int CODE_PARSE_ERROR = 2;
}
