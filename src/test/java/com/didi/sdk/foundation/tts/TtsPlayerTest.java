package com.didi.sdk.foundation.tts;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.foundation.tts.engine.TtsPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtsPlayerTest {

    @Test
    public void aPromptIsSynthesizedAndSpokenToTheEndThroughTheSpeechEngine() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        TtsPlayer.Listener listener = new TtsPlayer.Listener() {
            @Override
            public void onSegmentError(int id) {
                events.add("error " + id);
            }

            @Override
            public void onNewSegmentComplete(int id) {
                events.add("done " + id);
            }

            @Override
            public void onTTSPlayerError(int id) {
                events.add("failed " + id);
            }
        };
        TtsPlayer.INSTANCE.init(ApplicationProvider.getApplicationContext());
        TtsPlayer.INSTANCE.setTaskLifecycleListener(new TtsTaskLifecycleCallback() {
            @Override
            public void onStart(int taskId) {
                events.add("start " + taskId);
            }

            @Override
            public void onFinish(int taskId) {
                events.add("finish " + taskId);
            }
        });
        try {
            assertTrue(TtsPlayer.INSTANCE.play("hi", 7, listener));
            await(() -> events.contains("finish 7"));
            assertEquals(List.of("start 7", "done 7", "finish 7"), events);
        } finally {
            TtsPlayer.INSTANCE.cancel(-1);
        }
    }
}
