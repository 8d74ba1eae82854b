package com.didi.sdk.audiorecorder.speechdetect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.audiorecorder.speechdetect.proxy.DetectProxy;
import com.peltelin.driver.testing.Await;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechDetectDispatcherTest {

    @Test
    public void defaultDetectionRunsToneFollowedBySilenceThroughTheKitsDetector() {
        SpeechDetectDispatcher dispatcher = SpeechDetectDispatcher.create(ApplicationProvider.getApplicationContext(), 0);
        List<Object> words = new CopyOnWriteArrayList<>();
        dispatcher.setListener(words::add);
        dispatcher.start();
        Await.await(dispatcher::isDetecting);
        // A detection stopped with no speech gives no result.
        for (int i = 0; i < 10; i++) {
            dispatcher.feedFrame(new byte[DetectProxy.FRAME_LENGTH], DetectProxy.FRAME_LENGTH);
        }
        dispatcher.stop();
        dispatcher.start();
        Await.await(dispatcher::isDetecting);

        byte[] frame = new byte[DetectProxy.FRAME_LENGTH];
        for (int i = 0; i < 45; i++) {
            for (int s = 0; s < frame.length / 2; s++) {
                short v = i < 10 ? (short) (8000 * Math.sin(2 * Math.PI * 440 * s / 8000.0)) : 0;
                frame[2 * s] = (byte) v;
                frame[2 * s + 1] = (byte) (v >> 8);
            }
            dispatcher.feedFrame(frame, frame.length);
        }

        Await.await(() -> !words.isEmpty());
        // The kit's detector ended the stretch after the tone and handed its audio to the decoder.
        JSONObject result = (JSONObject) words.get(0);
        assertTrue(result.has("off_asr"));
        assertTrue(result.optLong("duration") >= 200);
        dispatcher.stop();
    }

    @Test
    public void aDetectionStoppedWhileTheKitStillStartsNeverBegins() throws Exception {
        SpeechDetectDispatcher dispatcher = SpeechDetectDispatcher.create(ApplicationProvider.getApplicationContext(), 0);
        dispatcher.start();
        dispatcher.stop();
        // The kit is up well within this wait; a start the stop missed would be detecting by then.
        for (int i = 0; i < 100 && !dispatcher.isDetecting(); i++) {
            Thread.sleep(10);
        }
        assertFalse(dispatcher.isDetecting());
    }
}
