package com.didi.sdk.business.core.assistantwindow;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.api.TimeServiceProvider;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow;
import com.didi.sdk.business.core.assistantwindow.model.BusinessSubState;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.peltelin.driver.R;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.testing.SignedInStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/** The assistant window that the driver's start sets up, over other apps while the signed-in driver is away. */
@RunWith(RobolectricTestRunner.class)
public class AssistantWindowStartTest {
    private BackendServer server;
    private ActivityController<MainActivity> page;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        System.setProperty("driver.host", server.url());
        ShadowSettings.setCanDrawOverlays(true);
        SignedInStart.start(server);
        // Pages that the start and earlier tests left started count as in front: only the main page counts here.
        Field started = ActivityTracker.class.getDeclaredField("startedCount");
        started.setAccessible(true);
        started.setInt(ActivityTracker.getInstance(), 0);
        page = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        page.pause().stop().destroy();
        AssistantWindowManager.getInstance().hide();
        OnlineStateManager.getInstance().setOnlineState(
                OnlineStateBusinessServiceProvider.fromValue(OnlineStateBusinessServiceProvider.State.OFFLINE));
        SignedInStart.forget();
        System.clearProperty("driver.host");
        server.stop();
    }

    @Test
    public void theOnlineDriverWhoLeavesTheAppGetsTheWindowWithTheBoomStateAndComingBackHidesIt() {
        long now = TimeServiceProvider.getInstance().getTimeService().serverTimeSeconds();
        server.route("/dGetBoomRangeList", r -> "{\"errno\":0,\"data\":{\"diff\":300,\"ranges\":[{\"start_time\":"
                + (now - 60) + ",\"end_time\":" + (now + 3600) + "}]}}");
        page.get().findViewById(R.id.home_start_off_btn).performClick();
        await(() -> OnlineStateManager.getInstance().isOnline());

        page.pause().stop();
        await(() -> windowSubState() == BusinessSubState.ORDER_BOOMING);
        assertTrue(AssistantWindow.getInstance().isShowing());

        page.restart().resume();
        assertFalse(AssistantWindow.getInstance().isShowing());
    }

    /** The sub-state the window was last told (read as it is kept: asking the switcher would make it here). */
    private static int windowSubState() {
        try {
            Field subState = AssistantWindowManager.class.getDeclaredField("subState");
            subState.setAccessible(true);
            return subState.getInt(AssistantWindowManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
