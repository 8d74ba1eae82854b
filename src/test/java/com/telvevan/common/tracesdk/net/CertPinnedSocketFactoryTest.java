package com.telvevan.common.tracesdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/** A request over a socket of the pinned factory to a loopback TLS server whose certificate a test CA signed. */
public class CertPinnedSocketFactoryTest {
    private SSLServerSocket server;
    private Thread serverThread;

    @Before
    public void startServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = resource("server.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        server = (SSLServerSocket) ctx.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        serverThread = new Thread(() -> {
            while (!server.isClosed()) {
                try (SSLSocket s = (SSLSocket) server.accept()) {
                    s.startHandshake();
                    OutputStream out = s.getOutputStream();
                    out.write("trace-ok\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                } catch (Exception ignored) {
                    // a refused handshake or the closed server
                }
            }
        });
        serverThread.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        serverThread.join(5000);
    }

    @Test
    public void serverSignedByPinnedCertificateAnswers() throws Exception {
        CertPinnedSocketFactory factory = new CertPinnedSocketFactory(text("ca.pem"));
        try (SSLSocket socket = (SSLSocket) factory.getSocketFactory()
                .createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
            assertEquals("trace-ok", reader.readLine());
        }
    }

    @Test
    public void serverSignedByAnotherCertificateIsRefused() throws Exception {
        CertPinnedSocketFactory factory = new CertPinnedSocketFactory(text("other.pem"));
        try (SSLSocket socket = (SSLSocket) factory.getSocketFactory()
                .createSocket(InetAddress.getLoopbackAddress(), server.getLocalPort())) {
            socket.startHandshake();
            fail("handshake with a server outside the pin succeeded");
        } catch (SSLHandshakeException expected) {
            // refused by the pinned trust manager
        }
    }

    private static InputStream resource(String name) {
        return CertPinnedSocketFactoryTest.class.getResourceAsStream("/tracesdk/" + name);
    }

    private static String text(String name) throws Exception {
        try (InputStream in = resource(name)) {
            return new String(in.readAllBytes(), StandardCharsets.US_ASCII);
        }
    }
}
