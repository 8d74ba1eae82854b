package com.peltelin.driver.app.third.safetygod;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.didi.onehybrid.FusionEngine;
import com.didi.safety.god.api.SafetyGod;
import com.didi.safety.god.fusion.SafetyGodModule;
import com.didi.safety.onesdk.business.BusinessActivity;
import com.didi.safety.shannon.net.response.ResponseData;
import com.didichuxing.security.ocr.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SafetyGodStartTest {

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
        System.clearProperty("driver.host");
    }

    /** The start sets the component up: its bridge module is exported to the web container, and a check opens the capture's guide, which the driver leaves. */
    @Test
    public void theStartRegistersTheSafetyComponent() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            System.setProperty("driver.host", server.url());
            SignedInStart.start(server);
            assertEquals(SafetyGodModule.class, FusionEngine.getExportModule("SafetyGodModule"));
            assertEquals(SafetyGod.TYPE_4, SafetyGod.engineType);

            Application app = RuntimeEnvironment.getApplication();
            AtomicReference<ResponseData> answer = new AtomicReference<>();
            shadowOf(app).clearNextStartedActivities();
            SafetyGod.start(app, new SafetyGod.Builder().setBizCode("21").setToken("t").setKeeperId("keeper-1")
                    .setCardArray("DZ_X1").build(), answer::set);
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            BusinessActivity guide = Robolectric.buildActivity(BusinessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            guide.findViewById(R.id.shannon_guide_close).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            await(() -> answer.get() != null);
            // The collection's "cancelled by the user", as the OCR collection reports it.
            assertEquals(100, answer.get().getCode());
            assertTrue(guide.isFinishing());
        } finally {
            server.stop();
        }
    }
}
