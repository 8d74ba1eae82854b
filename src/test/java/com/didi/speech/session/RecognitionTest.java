package com.didi.speech.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.speech.audio.SpeechEngineFactory;
import com.didi.speechmic.SpeechListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    private final Map<String, String> payloads = new HashMap<>();

    /**
     * Loopback recognition server: counts the voiced samples and zero crossings of the audio it is
     * sent and answers polls with the pitch heard so far; final once every chunk up to the last is in.
     */
    private int serverErrNo;
    private String pollReply;
    private long voiced;
    private long crossings;
    private final Set<Integer> chunks = new HashSet<>();
    private int lastIdx;
    private long answered = -1;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/asr", this::handle);
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? p[1] : "");
        }
        JSONObject asr = new JSONObject();
        try {
            asr.put("err_no", serverErrNo).put("sid", "s-" + q.get("pid"));
            if (serverErrNo != 0) {
                asr.put("error", "refused");
            } else if ("POST".equals(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                int idx = Integer.parseInt(q.get("idx"));
                if (idx != 0) {
                    count(part(body));
                    chunks.add(Math.abs(idx));
                    if (idx < 0) {
                        lastIdx = -idx;
                    }
                }
                asr.put("idx", idx);
            } else {
                boolean done = lastIdx > 0 && chunks.size() == lastIdx;
                asr.put("status", done ? 3 : answered == voiced ? 1 : 2);
                answered = voiced;
                asr.put("text", voiced == 0 ? "" : Math.round(crossings / 2.0 * 16000 / voiced) + " Hz");
            }
            byte[] out = (pollReply != null && "GET".equals(ex.getRequestMethod()) ? pollReply
                    : new JSONObject().put("asr_param", asr).toString()).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            ex.sendResponseHeaders(500, -1);
        }
    }

    /** The one form part: after the part's headers, up to the closing delimiter. */
    private static byte[] part(byte[] body) {
        String s = new String(body, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n") + 4;
        int end = s.lastIndexOf("\r\n--");
        return s.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private void count(byte[] pcm) {
        int prev = 0;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            int v = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            if (v == 0) {
                continue;
            }
            voiced++;
            if (prev != 0 && (prev > 0) != (v > 0)) {
                crossings++;
            }
            prev = v;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** 16 kHz 16-bit mono PCM: silence, a tone of the given pitch, silence. */
    private File speech(int hz) throws IOException {
        int silence = 250 * 16, tone = 600 * 16;
        byte[] out = new byte[(2 * silence + tone) * 2];
        for (int i = silence; i < silence + tone; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * hz * i / 16000.0));
            out[2 * i] = (byte) v;
            out[2 * i + 1] = (byte) (v >> 8);
        }
        File f = tmp.newFile("speech.pcm");
        try (FileOutputStream fos = new FileOutputStream(f)) {
            fos.write(out);
        }
        return f;
    }

    private SpeechListener start(File audio) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpeechListener asr = SpeechEngineFactory.create(app, "asr2v");
        asr.addListener((event, params, data, offset, length) -> {
            events.add(event);
            payloads.put(event, params);
        });
        JSONObject params = new JSONObject()
                .put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/asr")
                .put("pid", "7").put("app", "driver").put("devid", "d1").put("pfm", "android")
                .put("ver", "1").put("app_param", "null").put("sample", 16000)
                .put("input_file", audio.getAbsolutePath());
        asr.onEvent("asr2v.start", params.toString(), null, 0, 0);
        return asr;
    }

    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 300 && !events.contains(event); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void recordedSpeechIsUploadedAndTheServersFinalResultComesBack() throws Exception {
        start(speech(440));
        await("asr2v.finish");

        assertTrue(events.toString(), events.contains("asr2v.ready"));
        assertTrue(events.toString(), events.contains("asr2v.begin"));
        assertTrue(events.toString(), events.contains("asr2v.end"));
        assertTrue(events.toString(), events.contains("asr2v.finish"));
        assertFalse(events.toString(), events.contains("asr2v.error"));
        JSONObject result = new JSONObject(payloads.get("asr2v.finish"))
                .getJSONObject("origin_result").getJSONObject("asr_param");
        assertEquals(3, result.getInt("status"));
        assertEquals("s-7", result.getString("sid"));
        int heard = Integer.parseInt(result.getString("text").replace(" Hz", ""));
        assertTrue("heard " + heard, Math.abs(heard - 440) <= 10);
        assertTrue("voiced " + voiced, voiced >= 500 * 16);
    }

    @Test
    public void aServerRefusalEndsTheSessionWithAnErrorAndNoResult() throws Exception {
        serverErrNo = 5;
        start(speech(440));
        await("asr2v.error");

        assertTrue(events.toString(), events.contains("asr2v.error"));
        assertTrue(payloads.get("asr2v.error"), payloads.get("asr2v.error").contains("refused"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.toString(), events.contains("asr2v.finish"));
        assertEquals(0, voiced);
    }

    @Test
    public void aResultReplyThatIsNotJsonEndsTheSessionWithAnError() throws Exception {
        pollReply = "<html>busy</html>";
        start(speech(440));
        await("asr2v.error");

        assertTrue(events.toString(), events.contains("asr2v.error"));
    }
}
