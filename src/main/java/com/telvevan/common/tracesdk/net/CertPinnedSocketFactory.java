package com.telvevan.common.tracesdk.net;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * Builds a TLS socket factory that only trusts servers signed by the given PEM certificate.
 */
public class CertPinnedSocketFactory {
    private final PinnedTrustManager trustManager;

    private final SSLSocketFactory socketFactory;

    public CertPinnedSocketFactory(String certPem) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // parseCertificate throws on unparsable text but returns null on empty text, and construction
        // still succeeds then; the null only shows up later, when checkServerTrusted calls methods on
        // signingCert during a handshake.
        trustManager = new PinnedTrustManager(parseCertificate(certPem));
        SSLContext ctx = SSLContext.getInstance("TLS");
        // Null key managers and a null SecureRandom make the context use its defaults; the one
        // trust manager replaces default trust for every socket from this factory.
        ctx.init(null, new TrustManager[]{trustManager}, null);
        socketFactory = ctx.getSocketFactory();
    }

    /**
     * @param certificate the certificate text
     * @return the parsed certificate, or null if the text is empty
     * @throws IllegalArgumentException if the text cannot be parsed
     */
    private static java.security.cert.X509Certificate parseCertificate(String certificate) {
        if (certificate != null && !certificate.trim().isEmpty()) {
            // getBytes uses the platform default charset, which PEM's ASCII text survives.
            InputStream istream = new ByteArrayInputStream(certificate.getBytes());
            java.security.cert.X509Certificate cert = null;

            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                cert = (java.security.cert.X509Certificate) certFactory.generateCertificate(istream);
            } catch (Exception e) {
                // Parse errors are printed and rethrown, so construction fails at once.
                e.printStackTrace();
                throw new IllegalArgumentException("Certificate text cannot be parsed", e);
            } finally {
                try {
                    istream.close();
                } catch (Throwable ignored) {
                    // Closing failures are ignored.
                }
            }
            return cert;
        } else {
            return null;
        }
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }
}
