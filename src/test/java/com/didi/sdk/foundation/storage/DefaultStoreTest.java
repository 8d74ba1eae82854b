package com.didi.sdk.foundation.storage;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.api.StorageServiceProvider;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.backend.BackendServer;
import com.peltelin.driver.testing.SignedInStart;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The storage service after the signed-in start, with the stores' default config that the device's version picks. */
@RunWith(RobolectricTestRunner.class)
public class DefaultStoreTest {

    @After
    public void tearDown() throws Exception {
        SignedInStart.forget();
    }

    @Test
    public void aValueStoredThroughTheServiceIsReadBackByAnotherStoreOfItsName() throws Exception {
        Field init = KVStorageFactory.class.getDeclaredField("mInit");
        init.setAccessible(true);
        init.setBoolean(null, false); // another test's config would be kept: the default one is under test
        BackendServer server = BackendServer.start();
        try {
            SignedInStart.start(server);
            StorageServiceProvider service = ServiceLoader.load(StorageServiceProvider.class).get();
            service.getWritableStorage("driver_store").setString("city", "Lyon").setInt("level", 3).commit(null);

            ReadableStorage again = new StorageServiceProviderImpl().getReadableStorage("driver_store");
            assertEquals("Lyon", again.getString("city", null));
            assertEquals(3, again.getInt("level", 0));
            assertEquals(2, KVStorageFactory.Companion.getConfig().getStorageType());
        } finally {
            server.stop();
        }
    }
}
