package com.didi.sdk.foundation.tts;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    @Test
    public void theSpeechServiceSpeaksAPromptAndTellsItsCallerAndListenersAtItsStreamType() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        List<String> heard = new CopyOnWriteArrayList<>();
        // The service the registry makes for TtsApi.
        TtsApi tts = new TtsManager();
        tts.addListener(new TtsApi.Listener() {
            @Override
            public void onData(int streamType, byte[] audio, int length) {
            }

            @Override
            public void onStart(int streamType) {
                heard.add("listener start " + streamType);
            }

            @Override
            public void onPause(int streamType) {
            }

            @Override
            public void onResume(int streamType) {
            }

            @Override
            public void onStop(int streamType) {
                heard.add("listener stop " + streamType);
            }

            @Override
            public void onError(int streamType) {
                heard.add("listener error " + streamType);
            }
        });
        try {
            tts.play("turn left", 3, new TtsApi.Callback() {
                @Override
                public void onStart(int streamType) {
                    heard.add("start " + streamType);
                }

                @Override
                public void onProgress(int streamType) {
                }

                @Override
                public void onDone(int streamType) {
                    heard.add("done " + streamType);
                }

                @Override
                public void onError(int error) {
                    heard.add("error " + error);
                }
            });
            await(() -> heard.size() >= 4);
            assertEquals(List.of("listener start 3", "start 3", "listener stop 3", "done 3"), heard);
        } finally {
            tts.stopAll();
            TtsPlayer.INSTANCE.cancel(-1);
        }
    }
}
