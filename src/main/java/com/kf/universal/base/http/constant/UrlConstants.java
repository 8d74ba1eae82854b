/*
 * Base hosts and path prefixes for service requests; hosts carry the scheme and paths begin with a
 * slash, so a host followed by a path forms a full URL.
 */
package com.kf.universal.base.http.constant;

public class UrlConstants {

    public static final String payHost = "https://pay.example";
    public static final String clientPayPath = "/gulfstream/pay/v1/client/";
    public static final String payServicePath = "/gulfstream/pay/v1/didipay/";
    public static final String webWalletPayPath = "/web_wallet/passenger/pay";
    public static final String commonHost = "https://common.example";
}
