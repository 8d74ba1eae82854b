package com.didi.greatwall.frame.hundredthirtysixqveafzck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.peltelin.driver.backend.BackendServer;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleParamsTest {

    /** The run's one backend (the flow's URLs are read once, from "driver.host"), its scene start answering as a test asks. */
    private static final String SCENE_START = "/sec/greatwall/scene/start";
    private static BackendServer.Route served;
    private static volatile String answer;
    private static final AtomicInteger requests = new AtomicInteger();

    private static synchronized void serve(String json) throws Exception {
        BackendServer backend = BackendServer.shared();
        System.setProperty("driver.host", backend.url());
        BackendServer.Route own = r -> {
            requests.incrementAndGet();
            return answer;
        };
        BackendServer.Route replaced = backend.route(SCENE_START, own);
        if (served == null) {
            served = replaced;
        }
        answer = json;
        requests.set(0);
    }

    @AfterClass
    public static void restoreTheBackend() throws Exception {
        // Later tests in the fork find the backend's own scene start again.
        if (served != null) {
            BackendServer.shared().route(SCENE_START, served);
            served = null;
        }
        System.clearProperty("driver.host");
    }

    private static Object[] initScene(String json) throws Exception {
        serve(json);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("compId", "scene-1");
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        new BundleParams(activity).initScene(bundle, (code, data) -> {
            result[0] = code;
            result[1] = data;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void sceneThatNeedsNoStepFinishesWithSuccess() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":200,\"data\":{\"code\":100000,\"msg\":\"ok\"}}");
        assertEquals(0, result[0]);
        assertNull(result[1]);
    }

    @Test
    public void sceneWhoseStepsAreNotInstalledEndsWithNoComponentError() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":200,\"data\":{\"code\":100001,"
                + "\"components\":[{\"id\":\"NOT_INSTALLED\",\"reportType\":2}]}}");
        assertEquals(4, result[0]);
        assertEquals("无可执行的组件列表", ((JSONObject) result[1]).getString("msg"));
    }

    @Test
    public void sceneAnsweredWithoutDataEndsWithError() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":200}");
        assertEquals(4, result[0]);
    }

    @Test
    public void busyServerIsAskedTwiceMoreThenTheSceneFails() throws Exception {
        Object[] result = initScene("{\"errno\":0,\"code\":503,\"data\":{\"code\":0,\"msg\":\"busy\"}}");
        assertEquals(4, result[0]);
        assertEquals(3, requests.get());
        assertEquals("busy", ((JSONObject) result[1]).getJSONObject("result").getString("msg"));
    }
}
