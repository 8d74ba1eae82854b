package com.didi.map.sdk.assistant.orange.simple;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.orange.FullNavOrangeTest;
import com.didi.map.sdk.assistant.orange.OrangeComponent;
import com.didi.map.sdk.assistant.orange.VoiceStatusView;
import com.maprepo.settinguserinfo.SettingUserShare;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A page's simple voice assistant (OrangeVoiceAssistant), bound by the page with its voice view and
 * button: with the driver's assistant turned on a tap on the button wakes the assistant up on the page;
 * turned off, the button hides and a tap does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class OrangeVoiceAssistantTest {
    private OrangeVoiceAssistant orange;
    private VoiceStatusView button;
    private final AtomicBoolean woken = new AtomicBoolean();

    /** The assistant's managers are made once per process: an earlier test's would keep its page and context. */
    @Before
    public void setUp() throws Exception {
        FullNavOrangeTest.forgetAssistants();
    }

    @After
    public void tearDown() throws Exception {
        if (orange != null) {
            orange.onDestroy();
        }
        AssistantManager.getInstance().quitSelfDrivingHome();
        SettingUserShare.getInstance().setUserInfo(null);
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    @Test
    public void aTapOnThePagesVoiceButtonWakesTheAssistantUpOnThePage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            bindOnSignedInPage(server, true);

            orange.onVoiceClick();
            await(woken::get);
        } finally {
            server.stop();
        }
    }

    @Test
    public void withTheDriversAssistantTurnedOffTheButtonHidesAndATapWakesNothing() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            bindOnSignedInPage(server, false);
            assertEquals(View.GONE, button.getVisibility());

            orange.onVoiceClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(woken.get());
        } finally {
            server.stop();
        }
    }

    /** The program's signed-in start, the driver's assistant on or off, and the page's assistant bound with its voice view and button. */
    private void bindOnSignedInPage(BackendServer server, boolean assistantOn) throws Exception {
        FullNavOrangeTest.signInWithAssistant(server, assistantOn);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View voiceView = new View(page);
        voiceView.setId(View.generateViewId());
        button = new VoiceStatusView(page);
        orange = new OrangeVoiceAssistant(page, "poi_page");
        orange.setVoiceView(voiceView);
        orange.setStatusView(button);
        orange.onComponentBound(new OrangeComponent.Callback() {
            @Override
            public void onInitialized() {
            }

            @Override
            public void onStatusChanged(boolean visible) {
            }

            @Override
            public void onWakeup() {
                woken.set(true);
            }
        });
    }
}
