package com.didi.drn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drn.DRNEngine;
import com.didi.drn.business.delegate.BizProcessResponse;
import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.didi.drn.business.delegate.DelegateRegistry;
import com.didi.drn.business.delegate.LoadResult;
import com.didi.drn.download.pkg.BundlePaths;
import com.didi.drn.router.adapter.DRNRouterInspector;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.draberio.bundle.manager.DRNApp;
import com.draberio.bundle.manager.core.LocalBundleManager;
import com.peltelin.driver.testing.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DRNActivityTest {
    private String delegateKey;

    @After
    public void tearDown() {
        if (delegateKey != null) {
            DelegateRegistry.INSTANCE.unregister(delegateKey);
        }
    }

    @Test
    public void aPageRenderedBeforeTheEngineIsUpReportsItsActivityAndItsFatalErrorToItsDelegate() {
        Application app = ApplicationProvider.getApplicationContext();
        List<LoadResult> results = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        DRNBusinessDelegate delegate = new DRNBusinessDelegate() {
            @Override
            public BizProcessResponse processLoadResult(LoadResult response) {
                results.add(response);
                heard.add("result");
                return null;
            }

            @Override
            public void onActivityCreated(Activity activity) {
                activities.add(activity);
                heard.add("created");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activities.add(activity);
                heard.add("resumed");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.add(activity);
                heard.add("destroyed");
            }
        };
        String url = "https://h5.example/bundles/home.js?drn=1&drnPage=Home&drnBundle=home";
        assertTrue(DRNRouterInspector.routeToDRNPageWithURL(app, url, delegate));
        Intent started = shadowOf(app).getNextStartedActivity();
        delegateKey = started.getStringExtra("DRN_CONTAINER_DELEGATE");

        ActivityController<DRNActivity> controller = Robolectric.buildActivity(DRNActivity.class, started).setup();
        DRNActivity activity = controller.get();

        // The engine's start stops at the native loader here, so the page's render is a fatal error
        // that the exceptions manager hands to the page's delegate, and the container is marked failed.
        DRNView view = (DRNView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(-1, view.getContainerState());
        assertEquals(1, results.size());
        assertFalse(results.get(0).isSuccess());
        assertEquals("DRN_NATIVE_OTHER_ERROR", results.get(0).getErrorCode());
        assertEquals(url, results.get(0).getUrl());
        // The delegate has the activity before the load result (to tell it the result, or finish it).
        controller.destroy();
        assertEquals(Arrays.asList("created", "result", "resumed", "destroyed"), heard);
        for (Activity told : activities) {
            assertEquals(activity, told);
        }
    }

    @Test
    public void aPageThatTheBundleManagerFindsIsLookedUpOnce() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DRNApp.INSTANCE.init(app);
        String root = BundlePaths.INSTANCE.rootDir(app);
        meta(root, "order", "1.0.0", "[{\"name\":\"drn-base\",\"version\":\"0.74.3\",\"entryName\":\"main\"}]");
        meta(root, "drn-base", "0.74.3", "[]");
        LocalBundleManager.INSTANCE.updateLocalMeta();
        Bundle page = DRNRouterInspector.buildAndroidBundle("drn://router/page?drnPage=Order&drnBundle=order&isNewBundleManager=1", null);
        int before = lookups();
        // The engine can't come up here (its native libraries): it is marked up, as after its start.
        Field engineUp = DRNEngine.class.getDeclaredField("mIsInit");
        engineUp.setAccessible(true);
        ((AtomicBoolean) engineUp.get(null)).set(true);
        try {
            Robolectric.buildActivity(DRNActivity.class, new Intent(app, DRNActivity.class).putExtras(page)).setup();
            Await.await(() -> lookups() > before);
            Thread.sleep(500); // time for a second lookup, were the found bundle looked up again
            assertEquals(before + 1, lookups());
        } finally {
            ((AtomicBoolean) engineUp.get(null)).set(false);
        }
    }

    private static int lookups() {
        int n = 0;
        for (Event event : OmegaSDK.getTrackedEvents()) {
            if ("drn_bundle_fetch_biz".equals(event.getAllAttrs().get("o_category"))) {
                n++;
            }
        }
        return n;
    }

    private static void meta(String root, String name, String version, String subModules) throws Exception {
        File dir = new File(root, name + "/" + version);
        dir.mkdirs();
        Files.write(new File(dir, "meta.json").toPath(), ("{\"bundleName\":\"" + name + "\",\"bundleVersion\":\"" + version
                + "\",\"bundleInfo\":{\"versionCode\":1},\"subModules\":" + subModules
                + ",\"entries\":[{\"key\":\"main\",\"value\":\"index.android.bundle\"}],\"files\":[]}")
                .getBytes(StandardCharsets.UTF_8));
    }
}
