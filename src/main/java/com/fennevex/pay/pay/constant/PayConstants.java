/*
 * String constants for a channel id key, several error labels and a gather-pay name, all public
 * static final.
 */
package com.fennevex.pay.pay.constant;

public class PayConstants {
    //channel id
    public final static String CHANNEL_ID = "channelId";
    public final static String UNKNOWN = "unKnow";
    public final static String NETWORK_ERROR = "networkError";
    public final static String REQUEST_ERROR = "requestError";
    public final static String RPC_SERVICE_INIT_ERROR = "rpcServiceInitError";
    public static final String GATHER_PAY = "gather_didi_pay";
}
