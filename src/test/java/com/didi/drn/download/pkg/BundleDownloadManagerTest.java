package com.didi.drn.download.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drn.download.pkg.model.BundleDownloadResult;
import com.didi.drn.download.pkg.model.DownloadModel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleDownloadManagerTest {

    private HttpServer server;
    private byte[] zip;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("index.android.bundle"));
            out.write("__d(function(){});".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        zip = bytes.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bundles/home.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void bundleIsFetchedCheckedAndUnzippedUnderItsVersionAndABadMd5IsRefused() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/bundles/home.zip";

        BundleDownloadResult bad = await(BundleDownloadManager.INSTANCE.download(context, model(url, "0.0.9", "00ff")));
        assertEquals(BundleDownloadState.MD5CheckFailed.getCode(), bad.getState());
        File root = new File(BundleDownloadManager.INSTANCE.getDRNBundlesPath(context));
        assertFalse(new File(root, "home/0.0.9/index.android.bundle").exists());

        BundleDownloadResult ok = await(BundleDownloadManager.INSTANCE.download(context, model(url, "1.0.0", md5(zip))));
        assertEquals(ok.getMessage(), BundleDownloadState.Success.getCode(), ok.getState());
        File unpacked = new File(root, "home/1.0.0/index.android.bundle");
        assertTrue(unpacked.exists());
        assertEquals("__d(function(){});", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void bundleWithFilesInFoldersTheZipDoesNotListIsUnzipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("drawable-mdpi/logo.png"));
            out.write(7);
            out.closeEntry();
        }
        zip = bytes.toByteArray();
        Context context = ApplicationProvider.getApplicationContext();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/bundles/home.zip";

        BundleDownloadResult ok = await(BundleDownloadManager.INSTANCE.download(context, model(url, "1.0.0", md5(zip))));
        assertEquals(ok.getMessage(), BundleDownloadState.Success.getCode(), ok.getState());
        File root = new File(BundleDownloadManager.INSTANCE.getDRNBundlesPath(context));
        assertTrue(new File(root, "home/1.0.0/drawable-mdpi/logo.png").exists());
    }

    private static DownloadModel model(String url, String version, String md5) {
        DownloadModel model = new DownloadModel();
        model.setName("home");
        model.setVersion(version);
        model.setUrl(url);
        model.setMd5(md5);
        return model;
    }

    private static BundleDownloadResult await(Deferred<BundleDownloadResult> deferred) throws InterruptedException {
        return BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> deferred.await(continuation));
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
