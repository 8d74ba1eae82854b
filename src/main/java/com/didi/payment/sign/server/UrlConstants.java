/*
 * Fixed base URLs; SignServerApiImpl falls back to PAY_URL when no pay host is configured.
 */
package com.didi.payment.sign.server;

public class UrlConstants {
    /**
     * pay url
     */
    public static final String PAY_URL = "https://pay.example";

    /**
     * common url
     */
    public static final String COMMON_URL = "https://common.example";
}
