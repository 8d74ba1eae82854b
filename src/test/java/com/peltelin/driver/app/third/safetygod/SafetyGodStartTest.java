package com.peltelin.driver.app.third.safetygod;

import static org.junit.Assert.assertEquals;

import com.didi.onehybrid.FusionEngine;
import com.didi.safety.god.api.SafetyGod;
import com.didi.safety.god.fusion.SafetyGodModule;
import com.didi.safety.shannon.net.response.ResponseData;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SafetyGodStartTest {

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
    }

    /** The start sets the component up: its bridge module is exported to the web container, and a check reaches the engine. */
    @Test
    public void theStartRegistersTheSafetyComponent() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            assertEquals(SafetyGodModule.class, FusionEngine.getExportModule("SafetyGodModule"));
            assertEquals(SafetyGod.TYPE_4, SafetyGod.engineType);

            AtomicReference<ResponseData> answer = new AtomicReference<>();
            SafetyGod.start(RuntimeEnvironment.getApplication(),
                    new SafetyGod.Builder().setBizCode("1").setToken("t").build(), answer::set);
            assertEquals(100009, answer.get().getCode());
        } finally {
            server.stop();
        }
    }
}
