package com.peltelin.driver.splash;

import static com.peltelin.driver.testing.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.foundation.net.NetManager;
import com.google.gson.Gson;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.base.BaseInit;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.splash.model.SplashResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/** The splash page: it shows the cached active splash with a skip countdown, else goes straight on to its target. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void pointTheSplashManagerAtThisApp() throws Exception {
        // The splash manager is made once per process: one made in an earlier test keeps that test's image folder.
        ApplicationHolder.getInstance().setApplication(app);
        Method initCacheDir = SplashManager.class.getDeclaredMethod("initCacheDir");
        initCacheDir.setAccessible(true);
        initCacheDir.invoke(SplashManager.getInstance());
    }

    @After
    public void forgetTheNetworkSettings() {
        // The base start gives the network kit the app's settings, which other tests in the fork would keep.
        NetManager.getInstance().init(null);
    }

    @Test
    public void withNothingCachedItGoesStraightOnThenAnActiveCachedSplashShowsUntilSkipped() throws Exception {
        // As the start after consent does, before any page opens.
        BaseInit.init(app);
        SplashActivity first = startSplash();
        await(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        SplashResponse.Entity entity = new SplashResponse.Entity();
        entity.imageUrl = "http://127.0.0.1/start.png";
        SplashResponse.Entity.TimeSegment segment = new SplashResponse.Entity.TimeSegment();
        segment.endTime = System.currentTimeMillis() / 1000L + 3600;
        entity.timeSegments = Collections.singletonList(segment);
        SplashResponse response = new SplashResponse();
        response.entities = new ArrayList<>(Collections.singletonList(entity));
        PreferenceFactory.getInstance().getPreference("HH_SplashSetting")
                .putString("splash_data", new Gson().toJson(response));
        File dir = app.getExternalFilesDir("Pic");
        try (FileOutputStream out = new FileOutputStream(new File(dir, entity.getFileName()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        SplashActivity splash = startSplash();
        TextView skip = splash.findViewById(R.id.splash_jump_tv);
        await(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_ad_img).getVisibility());
        assertEquals("Skip 3", skip.getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        skip.performClick();
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Starts the page the way its callers do, with the page to go on to. */
    private SplashActivity startSplash() {
        SplashActivity.start(app, new Intent(app, LauncherActivity.class));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SplashActivity.class, started).setup().get();
    }

}
