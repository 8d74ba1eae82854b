package com.didi.sdk.business.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.ServiceLocator;
import com.didi.sdk.business.core.smartcall.api.CallConfig;
import com.peltelin.driver.app.third.background.BackgroundInitializer;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.backend.ConfigEndpoints;
import com.peltelin.driver.testing.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

/** The app's remote config: the delegate's background start sets its server, and a fetch hands it to the receivers. */
@RunWith(RobolectricTestRunner.class)
public class ConfigServiceTest {

    @Test
    public void theFetchedConfigReachesTheSecurityCallSettings() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            ConfigEndpoints.set("smart_call_sound_type", "{\"7\":3}");
            Application app = ApplicationProvider.getApplicationContext();
            // The app's one host setting points the manifest's addresses at this machine.
            System.setProperty("driver.host", server.url());

            // The delegate's base start has handed the kits the application before its background start.
            ApplicationHolder.getInstance().setApplication(app);
            BackgroundInitializer.init(app);
            CompletableFuture<ConfigServiceProvider.Config> fetched = new CompletableFuture<>();
            ServiceLocator.getInstance().getConfigService().fetch(new ConfigServiceProvider.ConfigRequest.Callback() {
                @Override
                public void onSuccess(ConfigServiceProvider.Config config) {
                    fetched.complete(config);
                }

                @Override
                public void onFail(int code, String message) {
                    fetched.completeExceptionally(new AssertionError(code + " " + message));
                }
            });
            Await.await(fetched::isDone);
            fetched.join();

            assertEquals(Integer.valueOf(3), CallConfig.getInstance().getSoundType(7));
            assertEquals(null, CallConfig.getInstance().getSoundType(8));
        } finally {
            ConfigEndpoints.set("smart_call_sound_type", null);
            System.clearProperty("driver.host");
            server.stop();
        }
    }
}
