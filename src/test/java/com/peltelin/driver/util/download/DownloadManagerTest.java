package com.peltelin.driver.util.download;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private static final byte[] BODY = "0123456789abcdefghij".getBytes(StandardCharsets.US_ASCII);

    private HttpServer server;
    private final List<String> ranges = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/files/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
            byte[] part = Arrays.copyOfRange(BODY, from, BODY.length);
            exchange.sendResponseHeaders(from == 0 ? 200 : 206, part.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(part);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    /** Starts the service with the intent that the manager sent, and delivers its broadcasts until one ends the task. */
    private void runStartedService(Application app, List<String> ended) throws Exception {
        Intent started = shadowOf(app).getNextStartedService();
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        await(() -> !ended.isEmpty());
    }

    @Test
    public void taskDownloadsIntoItsFolderResumingFromThePartWrittenBefore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File dir = new File(app.getCacheDir(), "downloads");
        String url = url("update.apk");
        // An earlier run stopped after ten bytes; the service saved where it was writing.
        File partial = new File(dir, "update.apk.tmp");
        assertTrue(dir.mkdirs());
        Files.write(partial.toPath(), Arrays.copyOf(BODY, 10));
        DownloadService.DownloadManager.getInstance(app).putString(url, partial.getPath());

        DownloadManager manager = DownloadManager.getInstance(app);
        List<String> completed = new ArrayList<>();
        long[] lastProgress = new long[2];
        manager.setListener(new DownloadManager.DownloadListener() {
            @Override public void onProgress(String remoteUrl, long totalSize, long receivedSize) {
                lastProgress[0] = receivedSize;
                lastProgress[1] = totalSize;
            }
            @Override public void onComplete(String remoteUrl) { completed.add(remoteUrl); }
            @Override public void onError(String remoteUrl, String errMsg) { completed.add("error " + errMsg); }
            @Override public void onStop(String remoteUrl) { }
            @Override public void onDelete(String remoteUrl) { }
        });

        assertNull(manager.addTask(url, dir.getPath()));
        assertEquals(app.getString(com.peltelin.driver.R.string.hh_main_same_task_exists),
                manager.addTask(url.toUpperCase(), dir.getPath()));
        runStartedService(app, completed);

        assertEquals(Arrays.asList("bytes=10-"), ranges);
        assertEquals(Arrays.asList(url), completed);
        assertEquals(BODY.length, lastProgress[0]);
        assertEquals(BODY.length, lastProgress[1]);
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "update.apk").toPath()));
        assertFalse(partial.exists());
        assertNull("the resume record is cleared", DownloadService.getTaskPath(app, url));
        assertNull("a finished task leaves the manager", manager.getTask(url));
    }

    /** Records each finished task's url, or "error" and the message for one that failed. */
    private static DownloadManager.DownloadListener endings(List<String> ended) {
        return new DownloadManager.DownloadListener() {
            @Override public void onProgress(String remoteUrl, long totalSize, long receivedSize) { }
            @Override public void onComplete(String remoteUrl) { ended.add(remoteUrl); }
            @Override public void onError(String remoteUrl, String errMsg) { ended.add("error " + errMsg); }
            @Override public void onStop(String remoteUrl) { }
            @Override public void onDelete(String remoteUrl) { }
        };
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAsAnErrorAndNotSaved() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File dir = new File(app.getCacheDir(), "downloads");
        server.createContext("/missing/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing/notes.apk";
        DownloadManager manager = DownloadManager.getInstance(app);
        List<String> ended = new ArrayList<>();
        manager.setListener(endings(ended));

        assertNull(manager.addTask(url, dir.getPath()));
        runStartedService(app, ended);

        assertEquals(Arrays.asList("error " + app.getString(com.peltelin.driver.R.string.hh_main_file_io_failed)), ended);
        assertFalse(new File(dir, "notes.apk").exists());
    }

    @Test
    public void aResumeAnsweredWithTheWholeFileWritesItFromTheStart() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        File dir = new File(app.getCacheDir(), "downloads");
        // This server ignores the range and always sends the whole file.
        server.createContext("/whole/", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/whole/map.apk";
        File partial = new File(dir, "map.apk.tmp");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Files.write(partial.toPath(), Arrays.copyOf(BODY, 10));
        DownloadService.DownloadManager.getInstance(app).putString(url, partial.getPath());
        DownloadManager manager = DownloadManager.getInstance(app);
        List<String> ended = new ArrayList<>();
        manager.setListener(endings(ended));

        assertNull(manager.addTask(url, dir.getPath()));
        runStartedService(app, ended);

        assertEquals(Arrays.asList(url), ended);
        assertArrayEquals(BODY, Files.readAllBytes(new File(dir, "map.apk").toPath()));
    }
}
