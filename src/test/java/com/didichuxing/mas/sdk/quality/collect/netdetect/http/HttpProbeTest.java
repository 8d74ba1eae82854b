package com.didichuxing.mas.sdk.quality.collect.netdetect.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpProbeTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aProbeReportsTheAnswerAndFlagsABodyThatIsNotTheExpectedOne() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/probe", exchange -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/probe";
        String md5OfHello = "5d41402abc4b2a76b9719d911017c592";

        HttpProbeResult good = new HttpProbe(url, md5OfHello).execute();
        assertEquals(2200, good.getCode());
        assertEquals(md5OfHello, good.getContentMd5());
        assertEquals(0, good.getErrorCode());
        assertNotNull(good.getPingResult());

        HttpProbeResult changed = new HttpProbe(url, "0000").execute();
        assertEquals(NetErrorCode.errorContentMismatch, changed.getErrorCode());

        server.stop(0);
        server = null;
        HttpProbeResult refused = new HttpProbe(url, md5OfHello).execute();
        assertEquals(NetErrorCode.errorConnectRefused, refused.getErrorCode());
    }
}
