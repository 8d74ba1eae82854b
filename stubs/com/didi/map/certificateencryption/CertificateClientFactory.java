/*
 * Stand-in for the map kit's certificate client factory: it would give a client that pins the
 * named certificate set; the RPC stand-in keeps the platform's trust store (as
 * CertificateEncryptionHelper does), so the builder is a plain one.
 */
package com.didi.map.certificateencryption;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public final class CertificateClientFactory {
    private CertificateClientFactory() {
    }

    public static HttpRpcClient.Builder newClientBuilder(String securityConfig) {
        return CertificateEncryptionHelper.configure(new HttpRpcClient.Builder());
    }
}
