package com.didi.sdk.business.core.assistantwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowProxy;
import com.didi.sdk.business.core.assistantwindow.api.observer.AssistantWindowObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The assistant window, through the service that the provider lookup finds. */
@RunWith(RobolectricTestRunner.class)
public class AssistantWindowTest {

    private final AssistantWindowProxy service = AssistantWindowProxy.getInstance();

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        AssistantWindowSwitcher.getInstance().showForced(null);
        service.hide();
    }

    @Test
    public void theServiceShowsTheFloatingWindowAndHidesIt() {
        List<String> heard = new ArrayList<>();
        AssistantWindowObserver listener = new AssistantWindowObserver() {
            @Override
            public void onHide(Activity activity) {
                heard.add("hide");
            }

            @Override
            public void onShow(Activity activity) {
                heard.add("show");
            }
        };
        service.registerListener(listener);

        service.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AssistantWindow.getInstance().isShowing());
        assertTrue(service.isAttached());

        service.hide();
        assertFalse(AssistantWindow.getInstance().isShowing());
        assertFalse(service.isAttached());
        assertEquals(List.of("show", "hide"), heard);

        // An observer unregistered hears no more.
        service.unregisterListener(listener);
        service.show();
        assertEquals(List.of("show", "hide"), heard);
    }

    @Test
    public void theWindowStaysDownWithoutItsPermissionOrWithItsSwitchOff() {
        ShadowSettings.setCanDrawOverlays(false);
        service.show();
        assertFalse(service.isVisible());

        ShadowSettings.setCanDrawOverlays(true);
        AssistantWindowSwitcher.getInstance().disable();
        service.show();
        assertFalse(service.isVisible());
        assertFalse(service.isEnabled());

        AssistantWindowSwitcher.getInstance().showForced(null);
        assertTrue(service.isVisible());
        assertTrue(service.isEnabled());
    }
}
