/*
 * Stand-in for the map kit's certificate helper: it would pin the map servers' certificates on a
 * client; the RPC stand-in keeps the platform's trust store, so the builder goes on unchanged.
 */
package com.didi.map.certificateencryption;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public final class CertificateEncryptionHelper {
    private CertificateEncryptionHelper() {
    }

    public static HttpRpcClient.Builder configure(HttpRpcClient.Builder builder) {
        return builder;
    }
}
