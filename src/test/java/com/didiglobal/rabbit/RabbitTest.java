package com.didiglobal.rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.didiglobal.rabbit.bridge.RabbitConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RabbitTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theClientRunsTheHostsInterceptorsAndRefusesASecondConversion() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add("server " + exchange.getRequestHeaders().getFirst("X-Sign"));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();

        RabbitConfig config = new RabbitConfig.Builder()
                .disableUrlHandler(true)
                .addInterceptor(chain -> {
                    seen.add("app");
                    return chain.proceed(chain.request().newBuilder().header("X-Sign", "s1").build());
                })
                .addNetworkInterceptor(chain -> {
                    seen.add("net " + chain.request().header("X-Sign"));
                    return chain.proceed(chain.request());
                })
                .build();
        OkHttpClient client = Rabbit.INSTANCE.init(config).getClient();

        try (Response response = client.newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/x").build()).execute()) {
            assertEquals(204, response.code());
        }
        assertEquals("[app, net s1, server s1]", seen.toString());

        try {
            Rabbit.INSTANCE.wrap(client);
            fail("a converted client is converted again");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().length() > 0);
        }
    }
}
