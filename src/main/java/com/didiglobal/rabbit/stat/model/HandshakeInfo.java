/*
 * Copies the TLS version, cipher suite, certificates and principals from an OkHttp handshake into
 * fields. It also adds up the encoded size of the peer's certificate chain once, when the object
 * is built.
 */
package com.didiglobal.rabbit.stat.model;

import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import okhttp3.Handshake;
import okhttp3.TlsVersion;

/**
 * 握手信息
 */
public class HandshakeInfo {
    /**
     * TLS版本
     */
    public final TlsVersion tlsVersion;

    /**
     * 密码套件
     */
    public final String cipherSuite;

    /**
     * 对端证书
     */
    public final List<Certificate> peerCertificates;

    /**
     * 本地证书
     */
    public final List<Certificate> localCertificates;

    public final Principal peerPrincipal;

    Principal  localPrincipal;

    /**
     * 对端证书编码后的总字节数
     */
    public final long peerCertificatesSize;

    public HandshakeInfo(Handshake handshake) {
        this.tlsVersion = handshake.tlsVersion();
        // javaName() turns the cipher suite into its standard name string.
        this.cipherSuite = handshake.cipherSuite().javaName();
        this.peerCertificates = handshake.peerCertificates();
        this.localCertificates = handshake.localCertificates();
        this.peerPrincipal = handshake.peerPrincipal();
        this.localPrincipal = handshake.localPrincipal();

        // Adds the getEncoded() lengths over the peer chain. For example, two certificates
        // encoding to 1200 and 900 bytes give 2100.
        long peerCertificatesSize = 0;
        if(!this.peerCertificates.isEmpty()){
            for(Certificate certificate : this.peerCertificates) {
                // Null entries, null encodings and certificates that throw while encoding add
                // nothing, so an empty chain gives 0.
                if(certificate == null) {
                   continue;
                }
                try {
                    byte[] bytes = certificate.getEncoded();
                    if(bytes != null){
                        peerCertificatesSize += bytes.length;
                    }
                } catch (CertificateEncodingException e) {
                   continue;
                }
            }
        }
        this.peerCertificatesSize = peerCertificatesSize;
    }
}
