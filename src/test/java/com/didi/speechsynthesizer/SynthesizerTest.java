package com.didi.speechsynthesizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import androidx.test.core.app.ApplicationProvider;

import com.didi.speechsynthesizer.config.PlayerConfig;
import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.source.ChunkBuffer;
import com.didi.speechsynthesizer.data.source.SynthesizerSource;
import com.didi.speechsynthesizer.database.SynthesizerDatabase;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.BasePlayer;
import com.didi.speechsynthesizer.hundredthirtysixkfhbxuvo.PlayerListener;
import com.didi.speechsynthesizer.network.HttpHelper;
import com.didi.speechsynthesizer.player.MediaPlayerPlayer;
import com.didi.speechsynthesizer.player.impl.QueuePlayer;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.TimeUtils;
import com.didi.speechsynthesizer.statistics.StatsUploader;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SynthesizerTest {

    private HttpServer server;

    @After
    public void tearDown() {
        HttpHelper.setServer(null);
        if (server != null) {
            server.stop(0);
        }
        SynthesizerDatabase.getInstance(null).close();
        SynthesizerDatabase.release();
    }

    @Test
    public void synthesizedSpeechIsWrittenToTheAudioTrackUntilTheTextIsDone() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SynthesizerConfig synthConfig = new SynthesizerConfig();
        synthConfig.setParam("char_ms", 50);
        SynthesizerSource source = new SynthesizerSource(context, synthConfig);
        source.synthesize("hello", "hi there");

        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        final CountDownLatch finished = new CountDownLatch(1);
        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.setParam("param_stream_type", AudioManager.STREAM_MUSIC);
        final QueuePlayer player = new QueuePlayer(source, playerConfig, new PlayerListener() {
            @Override public void onPlayerStart(BasePlayer p) { }
            @Override public void onPlayerPlaying(BasePlayer p) { }
            @Override public void onPlayerPause(BasePlayer p) { }

            @Override
            public void onPlayerWrite(BasePlayer p, byte[] data, int written) {
                played.write(data, 0, written);
            }

            @Override
            public void onPlayerFinished(BasePlayer p) {
                p.stop();
                finished.countDown();
            }
        });
        player.play();

        assertTrue(finished.await(10, TimeUnit.SECONDS));
        source.write(new byte[0]); // lets the writer, which asks for one more chunk, see the stop
        assertEquals("8 characters of 50 ms at 16 kHz 16-bit", 8 * 50 * 32, played.size());
    }

    @Test
    public void dailyStatisticsArePostedAndClearedOnceTheServerAccepts() throws Exception {
        final AtomicReference<String> posted = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ttsrec", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            posted.set(URLDecoder.decode(body.substring("record=".length()), "UTF-8"));
            byte[] reply = "{\"err_no\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        HttpHelper.setServer(URI.create("http://127.0.0.1:" + server.getAddress().getPort()));

        Context context = ApplicationProvider.getApplicationContext();
        long now = System.currentTimeMillis();
        SharePreferencesUtils.setLastUploadStatTime(context, now - 24 * 3600 * 1000L);
        SynthesizerDatabase db = SynthesizerDatabase.getInstance(context);
        db.open();
        db.insert(now - 2000, 0, "turn left");
        db.insert(now - 1000, 2, "turn right");

        StatsUploader.uploadStats(context);

        String day = TimeUtils.sdfDate.format(new Date(now));
        JSONArray days = new JSONArray(posted.get());
        JSONObject today = null;
        for (int i = 0; i < days.length(); i++) {
            if (day.equals(days.getJSONObject(i).getString("date"))) {
                today = days.getJSONObject(i);
            }
        }
        assertEquals("2", today.getString("pv"));
        assertEquals("1", today.getString("errorNum"));
        assertEquals("turn right", today.getJSONArray("error").getJSONObject(0).getJSONArray("text").getString(0));
        assertEquals(0, db.countByDay(day));
        // The upload time moves on from the day-old one (to the upload's own clock, not compared here to the test's).
        assertTrue(SharePreferencesUtils.getLastUploadStatTime(context) > now - 24 * 3600 * 1000L);
    }

    @Test
    public void mediaPlayerPlaysAgainWhenStartedAfterItsTextFinished() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ChunkBuffer buffer = new ChunkBuffer();
        PlayerConfig config = new PlayerConfig();
        config.setParam("aue", "4");
        final List<Integer> errors = new CopyOnWriteArrayList<>();
        final Semaphore finished = new Semaphore(0);
        MediaPlayerPlayer player = new MediaPlayerPlayer(ApplicationProvider.getApplicationContext(), buffer, config,
                new com.didi.speechsynthesizer.player.PlayerListener() {
            @Override public void onPlayerData(com.didi.speechsynthesizer.player.BasePlayer p, byte[] data, int index) { }
            @Override public void onPlayerFinished(com.didi.speechsynthesizer.player.BasePlayer p) { finished.release(); }
            @Override public void onPlayerStarted(com.didi.speechsynthesizer.player.BasePlayer p) { }
            @Override public void onPlayerResumed(com.didi.speechsynthesizer.player.BasePlayer p) { }
            @Override public void onPlayerWaiting(com.didi.speechsynthesizer.player.BasePlayer p) { }
            @Override public void onPlayerError(com.didi.speechsynthesizer.player.BasePlayer p, int error) { errors.add(error); }
        });
        for (int text = 1; text <= 2; text++) {
            buffer.clear();
            buffer.write(new byte[3200]);
            buffer.setFinished(true);
            player.start();
            for (int wait = 0; finished.availablePermits() < text && wait < 500; wait++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the player's completion comes on the main looper
            }
        }
        assertEquals(2, finished.availablePermits());
        assertEquals("the second text plays like the first, with no error", "[]", errors.toString());
    }
}
