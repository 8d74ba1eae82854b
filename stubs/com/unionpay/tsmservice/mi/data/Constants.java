/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): its constants.
 */
package com.unionpay.tsmservice.mi.data;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Constants {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Constants() {
    }
}
