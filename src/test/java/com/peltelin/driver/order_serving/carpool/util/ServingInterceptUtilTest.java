package com.peltelin.driver.order_serving.carpool.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServingInterceptUtilTest {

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
}
