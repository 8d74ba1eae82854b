package com.didi.map.sdk.assistant.orange;

import static com.peltelin.driver.testing.Await.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.assistant.AssistantOptions;
import com.didi.map.sdk.assistant.VoiceAssistantManager;
import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.orange.navi.FullNavOrange;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.maprepo.settinguserinfo.SettingUserShare;
import com.maprepo.settinguserinfo.UserInfo;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.VoiceAssistantEndpoints;
import com.peltelin.driver.testing.SignedInStart;
import com.weltetor.didispeech.client.DriverSpeechServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation page's voice assistant (FullNavOrange), bound by its page with the driver's assistant
 * turned on: what the driver says goes to the assistant server, and the action it answers runs on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FullNavOrangeTest {
    private FullNavOrange orange;

    /** The assistant's managers are made once per process: an earlier test's would keep its page and context. */
    @Before
    public void setUp() throws Exception {
        forgetAssistants();
    }

    public static void forgetAssistants() throws Exception {
        AssistantManager.getInstance().quitSelfDrivingHome();
        forget(VoiceAssistantManager.class, "instance");
        forget(SettingConfigManager.class, "instance");
    }

    @After
    public void tearDown() throws Exception {
        if (orange != null) {
            orange.onDestroy();
        }
        AssistantManager.getInstance().quitSelfDrivingHome();
        VoiceAssistantEndpoints.clear();
        SettingUserShare.getInstance().setUserInfo(null);
        System.clearProperty("driver.host");
        SignedInStart.forget();
    }

    private static void forget(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void theActionTheServerAnswersForWhatTheDriverSaysRunsOnTheNavigationPage() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Application app = bindOnSignedInPage(server);
            VoiceAssistantEndpoints.keep("brief broadcast",
                    "{\"action\":\"navi_broadcast_change\",\"action_Property\":\"{\\\"broadcast_type\\\":\\\"part\\\"}\"}");

            say(app, "brief broadcast");
            await(() -> SettingConfigManager.getInstance(app).getBroadcastMode() == 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anActionTheAssistantDoesNotRunItselfGoesToThePagesHandler() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            Application app = bindOnSignedInPage(server);
            List<String> handled = new CopyOnWriteArrayList<>();
            orange.setActionHandler(action -> {
                handled.add(action.action);
                return new ActionExecResult();
            });
            VoiceAssistantEndpoints.keep("go to the station", "{\"action\":\"navi_change_dest\"}");

            say(app, "go to the station");
            await(() -> handled.contains("navi_change_dest"));
        } finally {
            server.stop();
        }
    }

    /** The program's signed-in start, and the driver (71) with the assistant on or off in his map settings. */
    public static Application signInWithAssistant(BackendServer server, boolean assistantOn) throws Exception {
        System.setProperty("driver.host", server.url());
        SignedInStart.start(server);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        UserInfo driver = new UserInfo();
        driver.setUserId("71");
        SettingUserShare.getInstance().setUserInfo(driver);
        MapSettingData settings = new MapSettingData();
        settings.voiceAssist = assistantOn;
        SettingConfigManager.getInstance(app).save(settings);
        return app;
    }

    /** The program's signed-in start, the driver's assistant on, and the navigation page's assistant bound by its page. */
    private Application bindOnSignedInPage(BackendServer server) throws Exception {
        Application app = signInWithAssistant(server, true);

        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        orange = new FullNavOrange(page, "navigation");
        orange.setCallback(new Component.Callback() {
            @Override
            public void onWakeUpStateChanged(boolean wakeUpSucc) {
            }

            @Override
            public void onAssistantClose() {
            }

            @Override
            public void onUserInteraction(boolean userInteraction) {
            }

            @Override
            public boolean onWakeUp(boolean isFirstWakeUp, AssistantOptions options) {
                return true;
            }

            @Override
            public String getSessionId() {
                return "s-1";
            }
        });
        return app;
    }

    /** The speech engine recognises what the driver said. */
    private static void say(Application app, String text) {
        DriverSpeechServer.getInstance(app).getClient("mapClient")
                .report(1007, "{\"content\":{\"nbest\":[\"" + text + "\"]}}");
    }
}
