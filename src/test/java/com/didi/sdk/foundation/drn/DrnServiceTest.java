package com.didi.sdk.foundation.drn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.drn.DRNEngine;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.DRNConfig;
import com.didi.sdk.business.api.DrnServiceProvider;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.draberio.bundle.manager.DRNBundleManager;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrnServiceTest {

    @After
    public void tearDown() {
        Apollo.reset();
    }

    @Test
    public void initKeepsTheConfigAndTheServersSwitchAndAPageWithoutAnAddressDoesNotOpen() {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        Apollo.setToggle("hhdriver_drn_enable", true, null);
        DrnServiceProvider service = ServiceLoader.load(DrnServiceProvider.class).get();
        assertTrue(service instanceof DrnServiceProviderImpl);

        DRNConfig config = DRNConfig.builder(b -> kotlin.Unit.INSTANCE).build(app);
        service.init(config);

        assertSame(config, DriverDRNManager.INSTANCE.getConfig());
        // The switch takes effect at the next start: it is kept for it.
        assertTrue(PreferenceFactory.getInstance().getStorage("storage_drn_enable")
                .getBoolean("key_storage_drn_enable", false));
        AtomicBoolean failed = new AtomicBoolean();
        assertFalse(service.open(app, "order_detail", () -> {
            failed.set(true);
            return kotlin.Unit.INSTANCE;
        }));
        assertFalse(failed.get());
    }

    @Test
    public void preloadFailsWhileTheBundleManagerIsNotStarted() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ApplicationHolder.getInstance().setApplication(app);
        // The engine can't come up here (its native libraries): it is marked up, as after its start. The
        // bundle manager, started only with a bundle config (none here), is left unstarted for the test.
        Field engineUp = DRNEngine.class.getDeclaredField("mIsInit");
        engineUp.setAccessible(true);
        Field params = DRNBundleManager.class.getDeclaredField("commonParams");
        params.setAccessible(true);
        Object kept = params.get(null);
        ((AtomicBoolean) engineUp.get(null)).set(true);
        params.set(null, null);
        try {
            assertFalse(ServiceLoader.load(DrnServiceProvider.class).get().preload(app, "home", null));
        } finally {
            ((AtomicBoolean) engineUp.get(null)).set(false);
            params.set(null, kept);
        }
    }
}
