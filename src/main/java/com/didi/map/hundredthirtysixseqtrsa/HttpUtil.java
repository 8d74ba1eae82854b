/*
 * Thin static wrappers that run a POST or GET through NetUtil and hand back only the response body
 * bytes.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.hawaii.net.NetUtil;

public class HttpUtil {

    /**
     * Returns null when NetUtil returns no response; exceptions from NetUtil propagate to the
     * caller.
     */
    public static byte[] post(String url, byte[] params) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, params);
        if (response == null) {
            return null;
        } else {
            return response.bytResponse;
        }
    }


    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        if (response == null) {
            return null;
        } else {
            return response.bytResponse;
        }
    }
}
