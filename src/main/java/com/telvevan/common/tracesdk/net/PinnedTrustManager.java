/*
 * Decides during a TLS handshake whether a server is accepted, by checking only the first
 * certificate of its chain against one stored signing certificate. CertPinnedSocketFactory builds
 * it from the parsed certificate and installs it in an SSLContext, so sockets from that factory
 * run checkServerTrusted. Client checks accept everything.
 */
package com.telvevan.common.tracesdk.net;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts a server only if its certificate was issued and signed by the pinned certificate.
 */
public class PinnedTrustManager implements X509TrustManager {

    /**
     * Read on each server check for both the expected issuer name and the public key that must
     * verify the leaf.
     */
    X509Certificate signingCert;

    PinnedTrustManager(X509Certificate signingCert) {
        this.signingCert = signingCert;
    }

    /*
     *  (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // We don't need to check the clients.
        return;
    }

    /*
     *  (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /*
     *  (non-Javadoc)
     * @see javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[], java.lang.String)
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        // Malformed arguments raise IllegalArgumentException, not CertificateException.
        if (chain == null || chain.length == 0)
            throw new IllegalArgumentException("null or zero-length authentication chain");
        if (authType == null || authType.length() == 0)
            throw new IllegalArgumentException("null or zero-length authentication type");
        // Issuer name of chain[0] must equal the pinned subject; a leaf from another issuer fails
        // here.
        if (!chain[0].getIssuerX500Principal().equals(this.signingCert.getSubjectX500Principal())) {
            throw new CertificateException("Parent certificate of server was different than expected signing certificate");
        } else {
            try {
                // Proves the pinned key signed the leaf; checkValidity then rejects expired or
                // not-yet-valid leaves, both rewrapped below.
                chain[0].verify(this.signingCert.getPublicKey());
                chain[0].checkValidity();
            } catch (Exception e) {
                throw new CertificateException("Parent certificate of server was different than expected signing certificate");
            }
        }
    }

}
