package com.didichuxing.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import com.didichuxing.download.engine.data.DownloadProgress;
import com.didichuxing.download.greendao.DaoStorage;
import com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze.FileProvider;
import com.didichuxing.upgrade.common.PrefsHelper;
import com.didichuxing.upgrade.config.UpgradeConfig;
import com.didichuxing.upgrade.hundredthirtysixgazjqjmf.UpgradeManager;
import com.didichuxing.upgrade.model.UpgradeInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import com.peltelin.driver.testing.Await;

@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    private final byte[] apk = new byte[300_000];
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31);
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::serve);
        t.setDaemon(true);
        t.start();
        UpgradeConfig.host = "http://127.0.0.1:" + server.getLocalPort();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 90_000, 90_000);
        clearApkPath();
    }

    @After
    public void tearDown() throws Exception {
        UpgradeManager.getInstance().release();
        UpgradeConfig.host = null;
        server.close();
        clearApkPath();
    }

    // The kit's prefs holder outlives a test's application.
    private static void clearApkPath() {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).putString("key_update_apk_old_path", "");
    }

    @Test
    public void userCheckOffersTheUpdateAndConfirmDownloadsTheVerifiedPackage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UpgradeManager.getInstance().checkUpdate(activity, false);
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade_title)) != null);
        assertTrue(requests.get(0).startsWith("GET /api/upgrade/cube"));
        assertTrue(requests.get(1).startsWith("GET /api/upgrade/check?"));
        assertTrue(requests.get(1).contains("user_click=1"));
        assertEquals("New version", ((TextView) dialog.findViewById(R.id.tv_upgrade_title)).getText().toString());

        ((Button) dialog.findViewById(R.id.btn_upgrade_one_btn)).performClick();
        final PrefsHelper prefs = PrefsHelper.getInstance(activity);
        await(() -> !prefs.getString("key_update_apk_old_path", "").isEmpty());

        File file = new File(prefs.getString("key_update_apk_old_path", ""));
        assertEquals(md5(apk) + ".apk", file.getName());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals(7, prefs.getInt("key_task_id", 0));
    }

    @Test
    public void aDownloadCutOffMidwayResumesFromItsKeptRange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int kept = 120_000;
        FileProvider.getInstance().init(activity);
        Files.write(FileProvider.getInstance().getTempFile(md5(apk)).toPath(), Arrays.copyOf(apk, kept));
        DownloadProgress range = DownloadProgress.create(UpgradeConfig.host + "/files/app.apk", 0, apk.length - 1, 0, apk.length);
        range.finishedLength = kept;
        new DaoStorage(activity).saveProgress(range);

        UpgradeManager.getInstance().checkUpdate(activity, false);
        Dialog dialog = await(() -> ShadowDialog.getLatestDialog() != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade_title)) != null);
        ((Button) dialog.findViewById(R.id.btn_upgrade_one_btn)).performClick();
        final PrefsHelper prefs = PrefsHelper.getInstance(activity);
        await(() -> !prefs.getString("key_update_apk_old_path", "").isEmpty());

        // The kept range is asked for from one byte before its end, with no length probe first.
        assertEquals(Collections.singletonList((kept - 1) + "-" + (apk.length - 1)), ranges);
        assertTrue(requests.stream().noneMatch(r -> r.startsWith("HEAD")));
        assertArrayEquals(apk, Files.readAllBytes(new File(prefs.getString("key_update_apk_old_path", "")).toPath()));
    }

    @Test
    public void anAutomaticCheckAfterARestartSkipsAGreyUpdateAlreadyShownForThisVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        // An earlier run showed this version's grey update.
        prefs.putString("key_last_version", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        UpgradeInfo info = new UpgradeInfo();
        info.valid = true;
        info.title = "New version";
        info.updateType = 2;
        info.url = UpgradeConfig.host + "/files/app.apk";
        info.md5 = info.patchMd5 = info.apkMd5 = info.fileName = md5(apk);
        try {
            UpgradeManager.getInstance().handleUpgradeInfo(activity, info, false);
            assertNull(ShadowDialog.getLatestDialog());

            UpgradeManager.getInstance().handleUpgradeInfo(activity, info, true);
            assertNotNull(ShadowDialog.getLatestDialog());
        } finally {
            prefs.putString("key_last_version", "");
        }
    }

    private Dialog await(BooleanSupplier done) {
        Await.await(done);
        return ShadowDialog.getLatestDialog();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                String line = in.readLine();
                if (line == null) {
                    continue;
                }
                requests.add(line);
                String range = null;
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                    if (h.toLowerCase().startsWith("range: bytes=")) {
                        range = h.substring(13);
                        ranges.add(range);
                    }
                }
                OutputStream out = s.getOutputStream();
                String path = line.split(" ")[1];
                if (path.startsWith("/api/upgrade/cube")) {
                    reply(out, "200 OK", "{\"errno\":0,\"interval\":3600}".getBytes(StandardCharsets.UTF_8), true);
                } else if (path.startsWith("/api/upgrade/check")) {
                    String md5 = md5(apk);
                    String url = UpgradeConfig.host + "/files/app.apk";
                    String json = "{\"errno\":0,\"data\":{\"valid\":true,\"title\":\"New version\",\"noticeLayout\":\"Faster|Safer\","
                            + "\"btnView\":\"Update\",\"taskId\":7,\"versionId\":3,\"updateType\":1,\"url\":\"" + url + "\","
                            + "\"md5\":\"" + md5 + "\",\"patchMd5\":\"" + md5 + "\",\"apkMd5\":\"" + md5 + "\","
                            + "\"fileName\":\"" + md5 + "\",\"fileSize\":" + apk.length + "}}";
                    reply(out, "200 OK", json.getBytes(StandardCharsets.UTF_8), true);
                } else if (line.startsWith("HEAD")) {
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + apk.length + "\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    int from = range == null ? 0 : Integer.parseInt(range.split("-")[0]);
                    int to = range == null ? apk.length - 1 : Integer.parseInt(range.split("-")[1]);
                    byte[] part = java.util.Arrays.copyOfRange(apk, from, to + 1);
                    reply(out, range == null ? "200 OK" : "206 Partial Content", part, false);
                }
            } catch (Exception e) {
                // closed
            }
        }
    }

    private static void reply(OutputStream out, String status, byte[] body, boolean json) throws Exception {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + (json ? "application/json" : "application/octet-stream")
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }
}
