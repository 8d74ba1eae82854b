/*
 * Constants for broadcast-order handling: request timeout, retry count and delays, cache timeout,
 * order limit, plus nested groups of order states, string codes and error codes.
 */
package com.didi.sdk.business.core.broadorder;

/**
 * 广播相关配置
 */
public interface BroadOrderConfig {

    /**
     * Milliseconds, so 15 seconds.
     */
    long PULL_TIMEOUT           = 15000;    // 接口请求超时时间
    int MAX_RETRY_COUNT         = 3;        // 广播重试次数

    /**
     * In seconds; SHORT_DELAY_MS gives the same 3 seconds in milliseconds.
     */
    long RETRY_DELAY_SECONDS    = 3;        // 广播重试间隔
    long SHORT_DELAY_MS         = 3000;
    long CACHE_TIMEOUT_SECONDS  = 8;
    int MAX_ORDER_COUNT         = 6;

    interface OrderState {
         int STATE_NONE     = 0;
         int STATE_ACTIVE   = 1;
         /**
          * Shares the value 1 with STATE_ACTIVE, so the two compare equal.
          */
         int STATE_RUNNING  = 1;
         int STATE_PENDING  = 3;
    }

    interface StringCodes {
        String CODE_FIRST   = "15";
        String CODE_SECOND  = "3";
        String CODE_THIRD   = "11";
    }

    /***
     * 广播接口定义的错误码
     */
    interface ErrorCodes {
        int NONE             = 0; // 无错误
        int STRIVE_FAILED    = 15002; // 抢单失败
        int STRIVE_TIMEOUT   = 15011; // 抢单超时
        int ORDER_CANCELED   = 15005; // 订单已取消
        int ORDER_EXPIRED    = 15004; // 订单已过期
        int ORDER_LOST       = 15100;
        int REFUSE_FAILED    = 15101;
        /**
         * Same value as STRIVE_TIMEOUT (15011), so a code check cannot tell them apart.
         */
        int SERVICE_TIMEOUT  = 15011;

        int OTHER            = -10003; // 其他
    }
}
