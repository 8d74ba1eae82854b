package com.didi.sdk.foundation.msg_audio_player;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.peltelin.driver.testing.FileServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {

    private static final byte[] PROMPT = {9, 8, 7};

    private FileServer server;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.getInstance().setApplication((Application) ApplicationProvider.getApplicationContext());
        AudioKeyRegistry.getInstance().clear();
        server = new FileServer("/prompt/", "p1.mp3", PROMPT);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFetchedPromptIsQueuedUnderItsSceneAndAFailedFetchOnlyTellsTheListener() throws Exception {
        List<Integer> errors = new ArrayList<>();
        AudioManager.getInstance().setDownloadListener(new DownloadListener() {
            public void onStart(int taskId) { }
            public void onComplete(int taskId) { }
            public void onStop(int taskId) { }
            public void onError(int taskId) { errors.add(taskId); }
        });
        String found = server.url("p1.mp3");
        AudioManager.getInstance().download(found, "arrive", 7, "f");
        await(() -> AudioKeyRegistry.getInstance().hasPrimaryId("arrive" + found));
        assertTrue(AudioKeyRegistry.getInstance().hasPrimaryId("arrive" + found));
        assertTrue(AudioKeyRegistry.getInstance().hasSecondaryId(found));

        String gone = server.url("gone.mp3");
        AudioManager.getInstance().download(gone, "arrive", 7, "f");
        await(() -> !errors.isEmpty());
        assertEquals(List.of(-1), errors);
        assertFalse(AudioKeyRegistry.getInstance().hasPrimaryId("arrive" + gone));
    }
}
