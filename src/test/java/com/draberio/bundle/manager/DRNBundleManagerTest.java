package com.draberio.bundle.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.draberio.bundle.manager.core.BatchProcessor;
import com.draberio.bundle.manager.core.GetBundleStatus;
import com.draberio.bundle.manager.core.LocalBundleManager;
import com.draberio.bundle.manager.model.DRNBundleResult;
import com.peltelin.driver.testing.Await;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRNBundleManagerTest {

    private HttpServer server;

    @Before
    public void setUp() {
        // Bundles another test left in the local list are gone with its files: read this test's (none).
        DRNApp.INSTANCE.init(ApplicationProvider.getApplicationContext());
        LocalBundleManager.INSTANCE.updateLocalMeta();
    }

    @After
    public void tearDown() {
        BatchProcessor.INSTANCE.stopPolling();
        BundleConfig.INSTANCE.setServerUrl(null);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aBundleThatIsNotLocalIsAskedForFetchedAndHandedBackWithItsEntry() throws Exception {
        byte[] zip = zip();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        respond("/bundle/api/single/query", "{\"code\":0,\"data\":{\"name\":\"home\",\"version\":\"1.2.0\",\"url\":\""
                + host + "/files/home.zip\",\"md5\":\"" + md5(zip) + "\"}}");
        respond("/bundle/api/batch/query", "{\"code\":0,\"data\":{\"list\":[]}}");
        server.createContext("/files/home.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip);
            }
        });
        server.start();
        BundleConfig.INSTANCE.setServerUrl(host + "/");

        Context context = ApplicationProvider.getApplicationContext();
        DRNBundleManager.INSTANCE.init(context, new Params());

        AtomicReference<DRNBundleResult> answer = new AtomicReference<>();
        Function1<DRNBundleResult, Unit> callback = result -> {
            answer.set(result);
            return Unit.INSTANCE;
        };
        DRNBundleManager.INSTANCE.getBundle("home", callback);
        Await.await(() -> answer.get() != null);

        DRNBundleResult result = answer.get();
        assertEquals(String.valueOf(result), GetBundleStatus.Success.getCode(), result.getStatus());
        String root = DRNBundleManager.INSTANCE.getBundlesPath(context);
        assertEquals(root + "/home/1.2.0/index.android.bundle", result.getBundleSet().getItems().get(0).getPath());
        assertTrue(new java.io.File(root + "/home/1.2.0/index.android.bundle").exists());
    }

    private void respond(String path, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("meta.json"));
            out.write(("{\"bundleName\":\"home\",\"bundleVersion\":\"1.2.0\",\"bundleInfo\":{\"versionCode\":120},"
                    + "\"subModules\":[],\"entries\":[{\"key\":\"main\",\"value\":\"index.android.bundle\"}],\"files\":[]}")
                    .getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("index.android.bundle"));
            out.write("__d(function(){});".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** The host app's params, as its DRN setup hands them over. */
    private static class Params implements IBundleSDKParams {
        @Override public String getAccessKeyId() { return "driver"; }
        @Override public String getAppVersion() { return "6.0.0"; }
        @Override public String getRNVersion() { return "0.74.5"; }
        @Override public int getCityId() { return 1; }
        @Override public Map<String, String> getExtraParams() { return null; }
        @Override public String getToken() { return ""; }
        @Override public String getInterfaceVersion() { return "1.0.0"; }
    }
}
