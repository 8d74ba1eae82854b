package com.peltelin.driver.order_serving.carpool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ServingInterceptUtilTest {

    private final Application previousApplication = ApplicationHolder.getInstance().getApplication();
    private ActivityController<FragmentActivity> topPage;

    @After
    public void closeTheTopPage() {
        if (topPage != null) {
            topPage.pause().stop().destroy();
        }
        ApplicationHolder.getInstance().setApplication(previousApplication);
    }

    @Test
    public void aFaceInterceptThatDoesNotPassClosesTheServingPage() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        InterceptModel model = new InterceptModel();
        model.type = 5;
        model.otherData = new InterceptModel.OtherData();
        model.otherData.faceSession = "session-1";

        // The face service in the provider index answers at once: no face engine here, so the
        // check does not pass and the page that started the intercept is closed.
        ServingInterceptUtil.Companion.doIntercept(page, model);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFaceInterceptWithoutItsDataLeavesThePageOpen() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        InterceptModel model = new InterceptModel();
        model.type = 5;

        ServingInterceptUtil.Companion.doIntercept(page, model);
        assertFalse(page.isFinishing());
    }

    @Test
    public void aDialogInterceptShowsTheServersDialogOnTheTopPage() {
        ApplicationHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        topPage = Robolectric.buildActivity(FragmentActivity.class).setup();
        InterceptModel model = new InterceptModel();
        model.type = 1;
        model.dialogInfo = new DialogInfo.Builder().setTitle("Car check").setContent("Your car is due a check").build();

        ServingInterceptUtil.Companion.doIntercept(topPage.get(), model);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, model.dialogInfo.windowStyle);
        assertTrue(topPage.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof DialogFragment && fragment.isAdded()));
        assertFalse(topPage.get().isFinishing());
    }
}
