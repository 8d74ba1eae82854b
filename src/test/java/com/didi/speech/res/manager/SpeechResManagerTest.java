package com.didi.speech.res.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechResManagerTest {

    private HttpServer server;
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    @After
    public void tearDown() {
        Apollo.reset();
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves /NAME.zip as a zip holding NAME/model.bin whose text is the name. */
    private void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String name = ex.getRequestURI().getPath().replace("/", "").replace(".zip", "");
            hits.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("model.bin"));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
            ex.sendResponseHeaders(200, zip.size());
            try (OutputStream os = ex.getResponseBody()) {
                zip.writeTo(os);
            }
        });
        server.start();
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name + ".zip";
    }

    /** Waits until n downloads have ended (each is tracked once its version is stored) and counts them. */
    private static int awaitDownloads(int n) throws InterruptedException {
        int tracked = 0;
        for (int i = 0; i < 500 && (tracked = downloads()) < n; i++) {
            Thread.sleep(20);
        }
        return tracked;
    }

    private static int downloads() {
        int tracked = 0;
        for (Event e : OmegaSDK.getTrackedEvents()) {
            if ("tech_speech_res_download_status".equals(e.getEventId())) {
                assertEquals(1, e.getAllAttrs().get("download_status"));
                tracked++;
            }
        }
        return tracked;
    }

    @Test
    public void listedResourcesAreFetchedAtStartAndLazyOnesWhenAskedFor() throws Exception {
        serve();
        Map<String, Object> params = new HashMap<>();
        params.put("resList", "[{\"resType\":\"tts_new\",\"version\":2,\"url\":\"" + url("tts_new") + "\",\"mode\":1},"
                + "{\"resType\":\"assistant_word\",\"version\":1,\"url\":\"" + url("assistant_word") + "\",\"mode\":2}]");
        Apollo.setToggle("Android_detect_res_download", true, params);
        Application app = ApplicationProvider.getApplicationContext();

        SpeechResManager.getInstance().init(app);
        assertEquals(1, awaitDownloads(1));
        File tts = new File(SpeechResManager.getInstance().getTTSRes("tts_new", false).getPath(), "model.bin");
        assertEquals("tts_new", new String(Files.readAllBytes(tts.toPath()), StandardCharsets.UTF_8));
        assertFalse("lazy resource fetched at start", hits.containsKey("assistant_word"));

        SpeechResManager.getInstance().getAssistantRes("assistant_word", true);
        assertEquals(2, awaitDownloads(2));
        File word = new File(SpeechResManager.getInstance().getAssistantRes("assistant_word", false).getPath(), "model.bin");
        assertTrue(word.exists());
        assertEquals(1, SpeechResManager.getInstance().getAssistantRes("assistant_word", false).getVersion());

        // The same versions again: nothing is fetched a second time.
        SpeechResManager.getInstance().init(app);
        SpeechResManager.getInstance().getTTSRes("tts_new", true);
        Thread.sleep(200);
        assertEquals(1, hits.get("tts_new").get());
        assertEquals(1, hits.get("assistant_word").get());
        assertEquals(2, downloads());
    }
}
