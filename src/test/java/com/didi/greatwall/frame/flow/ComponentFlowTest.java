package com.didi.greatwall.frame.flow;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.greatwall.protocol.Component;
import com.didi.greatwall.protocol.FinishCallback;
import com.didi.greatwall.protocol.LifecycleComponent;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.Gson;
import com.peltelin.driver.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentFlowTest {

    @After
    public void tearDown() {
        System.clearProperty("driver.host");
    }

    /** A step of the flow, found by its id (the test's provider index names it); it keeps the callback it ends through. */
    @ServiceProvider(alias = "flow-step", value = Component.class)
    public static class Step implements LifecycleComponent {
        static FinishCallback end;
        static Thread creator;
        static int destroyed;

        @Override
        public void onCreate(Context context, Bundle bundle, FinishCallback callback) {
            creator = Thread.currentThread();
            end = callback;
        }

        @Override
        public void onDestroy() {
            destroyed++;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }
    }

    /** The flow's step fails (errno 1): the flow ends with that errno, and the step is destroyed. */
    @Test
    public void aFailedStepEndsTheFlowAndIsDestroyed() throws Exception {
        System.setProperty("driver.host", BackendServer.shared().url());
        Bundle bundle = new Bundle();
        bundle.putString("compId", "scene-flow");
        List<Integer> ends = new ArrayList<>();
        int destroyed = Step.destroyed;
        new ComponentFlow().start(ApplicationProvider.getApplicationContext(), bundle, (errno, data) -> ends.add(errno),
                new Gson().fromJson("{\"components\":[{\"id\":\"flow-step\"}]}", StartSceneResponseData.class));
        // The step is the flow's current one once the init answer's thread is done with it.
        await(() -> Step.end != null && (Step.creator.getState() == Thread.State.WAITING
                || Step.creator.getState() == Thread.State.TIMED_WAITING || !Step.creator.isAlive()));
        Step.end.onFinish(1, null);

        assertEquals(Arrays.asList(1), ends);
        assertEquals(destroyed + 1, Step.destroyed);
    }
}
