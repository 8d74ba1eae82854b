package com.didi.sdk.foundation.tts;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.foundation.tts.engine.TtsPlayer;
import com.didi.sdk.foundation.tts.queue.Priority;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TtsHelperTest {

    @Test
    public void queuedPromptsAreSpokenOneAtATimeTheMostUrgentFirst() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        TtsHelper.init(app);
        List<String> spoken = new CopyOnWriteArrayList<>();
        int[] queued = new int[2];
        PlayStateListener listener = new PlayStateListener() {
            @Override
            public void onStart(int taskId) {
                if (spoken.isEmpty()) {
                    // While the first plays, a manual prompt and then an order prompt (two pieces) wait.
                    queued[0] = TtsHelper.play("later", Priority.MANUAL, this);
                    queued[1] = TtsHelper.play(new String[] {"order", "now"}, Priority.ORDER, this);
                }
                spoken.add("start " + taskId);
            }

            @Override
            public void onFinish(int taskId, boolean played) {
                spoken.add((played ? "end " : "failed ") + taskId);
            }
        };
        try {
            int first = TtsHelper.play("first", Priority.MANUAL, listener);
            await(() -> spoken.size() >= 6);
            // read once all ran: an earlier test's task may still be leaving the queue, so the first can start later
            int later = queued[0];
            int order = queued[1];
            assertEquals(List.of("start " + first, "end " + first, "start " + order, "end " + order,
                    "start " + later, "end " + later), spoken);
        } finally {
            TtsHelper.cancelAll();
            TtsPlayer.INSTANCE.cancel(-1);
        }
    }
}
