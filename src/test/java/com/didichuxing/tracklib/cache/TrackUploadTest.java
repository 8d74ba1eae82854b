package com.didichuxing.tracklib.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;
import com.didichuxing.tracklib.SecurityTracker;
import com.didichuxing.tracklib.cache.database.RequestDaoImpl;
import com.didichuxing.tracklib.cache.manager.CacheManager;
import com.didichuxing.tracklib.cache.retry.RetryManager;
import com.didichuxing.tracklib.component.http.model.request.JourneyStartRequest;
import com.peltelin.driver.testing.Await;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackUploadTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aCachedRequestIsResentToTheGatewaySignedAndDecoded() throws Exception {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gateway", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            received.add(exchange.getRequestURI().getRawQuery() + "\n" + body.toString("UTF-8"));
            byte[] answer = "{\"errno\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/gateway?";

        Context context = ApplicationProvider.getApplicationContext();
        SecurityTracker.get().init(context, new Driver(), new IEnvContext() {
            @Override
            public String getUrlKop() {
                return url;
            }

            @Override
            public Map<String, String> getKopHeaders() {
                return Collections.singletonMap("X-Tracker", "driver");
            }
        });

        JourneyStartRequest request = new JourneyStartRequest();
        CacheManager.getInstance().insertRequest(request);
        RetryManager.getInstance().retryPendingRequests();

        String call = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the cached request reached the gateway", call);
        String[] parts = call.split("\n", 2);
        assertTrue(parts[0], parts[0].contains("api=pf.dss.startJourney"));
        assertTrue(parts[0], parts[0].contains("appKey=key-1"));
        assertTrue(parts[0], parts[0].matches(".*sign=[0-9a-f]{32}.*"));
        assertTrue(parts[1], parts[1].contains("\"requestId\":" + request.getRequestId()));

        // Answered 200, the resent row leaves the cache, so the next reconnect sends nothing again.
        Await.await(() -> cachedRows() == 0);
    }

    private static int cachedRows() {
        BlockingQueue<Integer> rows = new LinkedBlockingQueue<>();
        RequestDaoImpl.getInstance().queryAll(10, requests -> rows.add(requests.size()));
        try {
            return rows.poll(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static class Driver implements ITrackerContext {
        public String getToken() { return "token"; }
        public String getDriverId() { return "42"; }
        public int getBizType() { return 1; }
        public int getDataSourceType() { return 0; }
        public Country getCountry() { return new Country("CN"); }
        public GPSCoordinate getGPSCoordinate() { return new GPSCoordinate("wgs84"); }
        public AppSource getAppSource() { return AppSource.DIDI_DRIVER; }
        public String getAppKey() { return "key-1"; }
        public String getAppSecret() { return "secret"; }
    }
}
