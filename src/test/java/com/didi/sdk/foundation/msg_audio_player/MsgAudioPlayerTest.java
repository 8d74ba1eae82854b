package com.didi.sdk.foundation.msg_audio_player;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgAudioPlayerTest {

    private static final byte[] VOICE = {1, 2, 3, 4, 5};

    private final AtomicInteger fetched = new AtomicInteger();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.getInstance().setApplication((Application) ApplicationProvider.getApplicationContext());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/voice/", exchange -> {
            fetched.incrementAndGet();
            boolean found = exchange.getRequestURI().getPath().endsWith("/m1.mp3");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? VOICE.length : -1);
            try (OutputStream body = exchange.getResponseBody()) {
                if (found) {
                    body.write(VOICE);
                }
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/voice/" + name;
    }


    @Test
    public void aMessagesAudioIsDownloadedOnceAndTheNextPlayTakesItFromTheCache() throws Exception {
        String url = url("m1.mp3");
        MsgAudioPlayer.getInstance().setListener(new MsgAudioPlayListener() {
        }).play("m1", url, 1, "");
        await(() -> AudioCache.getInstance().hasData(url) && !AudioCache.getInstance().hasState(url));
        assertArrayEquals(VOICE, AudioCache.getInstance().getData(url));

        MsgAudioPlayer.getInstance().play("m1", url, 1, "");
        Thread.sleep(200);
        assertEquals(1, fetched.get());
    }

    @Test
    public void aFailedDownloadTellsTheListener() throws Exception {
        boolean[] failed = {false};
        MsgAudioPlayer.getInstance().setListener(new MsgAudioPlayListener() {
            @Override
            public void onDownloadFail() {
                failed[0] = true;
            }
        }).play("m2", url("gone.mp3"), 1, "");
        await(() -> failed[0]);
        assertTrue(failed[0]);
    }
}
