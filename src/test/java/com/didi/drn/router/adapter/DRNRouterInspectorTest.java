package com.didi.drn.router.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drn.business.delegate.DRNBusinessDelegate;
import com.didi.drn.business.delegate.DelegateRegistry;
import com.didi.drn.container.DRNActivity;
import com.didi.drn.core.DRNInstanceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DRNRouterInspectorTest {

    @Test
    public void aDrnLinkOpensTheDrnPageWithItsConfigAndDelegate() {
        Application app = ApplicationProvider.getApplicationContext();
        DRNBusinessDelegate delegate = new DRNBusinessDelegate() { };
        String url = "https://h5.example/bundles/home.js?drn=1&drnPage=Home&drnBundle=home";

        assertTrue(DRNRouterInspector.routeToDRNPageWithURL(app, url, delegate));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DRNActivity.class.getName(), started.getComponent().getClassName());
        DRNInstanceConfig config = (DRNInstanceConfig) started.getSerializableExtra("DRN_INSTANCE_CONFIG");
        assertNotNull(config);
        assertEquals("Home", config.getModuleName());
        assertEquals("home", config.getMBundleName());
        assertEquals(url, config.url().get(0));
        assertTrue("a web bundle url may be served offline", config.isOffLineUsed());
        assertSame(delegate, DelegateRegistry.INSTANCE.getDelegate(started.getStringExtra("DRN_CONTAINER_DELEGATE")));

        assertFalse("a web link without drn=1 is not a DRN page",
                DRNRouterInspector.routeToDRNPageWithURL(app, "https://h5.example/page?drnPage=Home", null));
        assertTrue(DRNRouterInspector.routeToDRNPageWithURL(app, "drn://router/page?drnPage=Home&drnBundle=home", null));
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals("drn", routed.getData().getScheme());
        assertEquals("Home", routed.getStringExtra("drnPage"));
    }
}
