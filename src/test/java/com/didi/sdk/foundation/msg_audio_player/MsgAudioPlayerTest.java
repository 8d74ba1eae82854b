package com.didi.sdk.foundation.msg_audio_player;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.peltelin.driver.testing.FileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgAudioPlayerTest {

    private static final byte[] VOICE = {1, 2, 3, 4, 5};

    private FileServer server;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.getInstance().setApplication((Application) ApplicationProvider.getApplicationContext());
        server = new FileServer("/voice/", "m1.mp3", VOICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A message's audio is fetched once, a play while it is under way asking for no second copy. */
    @Test
    public void aMessagesAudioIsDownloadedOnceWhilePlaysForItWait() throws Exception {
        String url = server.url("m1.mp3");
        MsgAudioPlayer.getInstance().setListener(new MsgAudioPlayListener() {
        }).play("m1", url, 1, "");
        MsgAudioPlayer.getInstance().play("m1", url, 1, "");
        await(() -> server.requests.get() == 1 && !AudioCache.getInstance().hasState(url));
        Thread.sleep(200);
        assertEquals(1, server.requests.get());
    }

    /** A message's audio played again after a garbage collection comes from the memory cache, not a second fetch. */
    @Test
    public void aMessagesAudioOutlastsACollection() throws Exception {
        String url = server.url("m1.mp3");
        MsgAudioPlayer.getInstance().setListener(new MsgAudioPlayListener() {
        }).play("m4", url, 1, "");
        await(() -> server.requests.get() == 1 && !AudioCache.getInstance().hasState(url));
        System.gc();
        MsgAudioPlayer.getInstance().play("m4", url, 1, "");
        Thread.sleep(200);
        assertEquals(1, server.requests.get());
    }

    @Test
    public void aFailedDownloadTellsTheListener() throws Exception {
        boolean[] failed = {false};
        MsgAudioPlayer.getInstance().setListener(new MsgAudioPlayListener() {
            @Override
            public void onDownloadFail() {
                failed[0] = true;
            }
        }).play("m2", server.url("gone.mp3"), 1, "");
        await(() -> failed[0]);
        assertTrue(failed[0]);
    }

    /** A message's audio whose download failed is downloaded again when the message is played again. */
    @Test
    public void aFailedDownloadIsMadeAgainOnTheNextPlay() throws Exception {
        int[] failures = {0};
        String url = server.url("lost.mp3");
        MsgAudioPlayer.getInstance().setListener(new MsgAudioPlayListener() {
            @Override
            public void onDownloadFail() {
                failures[0]++;
            }
        }).play("m3", url, 1, "");
        await(() -> failures[0] == 1);
        MsgAudioPlayer.getInstance().play("m3", url, 1, "");
        await(() -> failures[0] == 2);
        assertEquals(2, server.requests.get());
    }
}
