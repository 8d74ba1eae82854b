package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleParamsTest {

    /** One loopback server for the run: the flow's URLs are read once, from "driver.host". */
    private static HttpServer server;
    private static volatile String answer;
    private static final AtomicInteger requests = new AtomicInteger();

    private static synchronized void serve(String json) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/sec/greatwall/scene/start", exchange -> {
                requests.incrementAndGet();
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            System.setProperty("driver.host", "http://127.0.0.1:" + server.getAddress().getPort());
        }
        answer = json;
        requests.set(0);
    }

    @AfterClass
    public static void stopTheServer() {
        // Later tests in the fork would find the app's host pointed at it.
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("driver.host");
        }
    }

    private static Object[] initScene(String json) throws Exception {
        serve(json);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("compId", "scene-1");
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        new BundleParams(activity).initScene(bundle, (code, data) -> {
            result[0] = code;
            result[1] = data;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void sceneThatNeedsNoStepFinishesWithSuccess() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":200,\"data\":{\"code\":100000,\"msg\":\"ok\"}}");
        assertEquals(0, result[0]);
        assertNull(result[1]);
    }

    @Test
    public void sceneWhoseStepsAreNotInstalledEndsWithNoComponentError() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":200,\"data\":{\"code\":100001,"
                + "\"components\":[{\"id\":\"NOT_INSTALLED\",\"reportType\":2}]}}");
        assertEquals(4, result[0]);
        assertEquals("无可执行的组件列表", ((JSONObject) result[1]).getString("msg"));
    }

    @Test
    public void busyServerIsAskedTwiceMoreThenTheSceneFails() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":503,\"data\":{\"code\":0,\"msg\":\"busy\"}}");
        assertEquals(4, result[0]);
        assertEquals(3, requests.get());
        assertEquals("busy", ((JSONObject) result[1]).getJSONObject("result").getString("msg"));
    }
}
