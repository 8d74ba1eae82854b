package com.peltelin.driver.navdriver;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.didi.nav.sdk.driver.data.model.IllegalStopResponse;
import com.didi.nav.sdk.driver.net.PoiService;
import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.backend.BackendServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The navigation's POI service asks the app's host for the park lines at an order's end. */
@RunWith(RobolectricTestRunner.class)
public class EndParkLineTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The service is made once a process and keeps the host it was made with.
        System.setProperty("driver.host", BackendServer.shared().url());
    }

    @AfterClass
    public static void clearHost() {
        System.clearProperty("driver.host");
    }

    @Test
    public void endParkLineAnswersTheLinesAtTheEnd() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("order_id", "order-1");
        AtomicReference<IllegalStopResponse> answer = new AtomicReference<>();

        PoiService.getInstance(RuntimeEnvironment.getApplication()).endParkLine(body, new HashMap<>(),
                new RpcService.Callback<IllegalStopResponse>() {
                    @Override
                    public void onSuccess(IllegalStopResponse value) {
                        answer.set(value);
                    }

                    @Override
                    public void onFailure(IOException exception) {
                        throw new AssertionError(exception);
                    }
                });

        await(() -> answer.get() != null);
        assertEquals(0, answer.get().mErrno);
        assertNotNull(answer.get().mSearchId);
        assertEquals(0, new JSONObject(answer.get().mInParkLine).getJSONArray("in_park_line").length());
    }
}
