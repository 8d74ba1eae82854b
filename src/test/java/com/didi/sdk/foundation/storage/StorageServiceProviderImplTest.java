package com.didi.sdk.foundation.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import com.didi.sdk.business.api.KVStorageConfig;
import com.didi.sdk.business.api.StorageServiceProvider;
import com.didi.sdk.foundation.storage.core.factory.KVStorageFactory;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageServiceProviderImplTest {

    private Application app;

    @Before
    public void useSharedPreferencesStores() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        // The app's start sets the stores' config; MMKV's native library does not load on the JVM,
        // so the config picks SharedPreferences (type 1) and is marked as set.
        KVStorageFactory.Companion.setConfig(new KVStorageConfig(app, true, 1, false));
        Field init = KVStorageFactory.class.getDeclaredField("mInit");
        init.setAccessible(true);
        init.setBoolean(null, true);
    }

    @Test
    public void storedValuesAreKeptEncodedAndReadBack() {
        StorageServiceProvider service = new StorageServiceProviderImpl();
        WritableStorage storage = service.getWritableStorage("driver_prefs");
        storage.putString("token", "abc");
        storage.putInt("count", 3);

        SharedPreferences file = app.getSharedPreferences("driver_prefs", Context.MODE_PRIVATE);
        assertFalse("keys are not stored in plain form", file.contains("token"));
        assertEquals("abc", storage.getString("token", null));
        assertEquals(3, service.getReadableStorage("driver_prefs").getInt("count", 0));

        AtomicBoolean written = new AtomicBoolean();
        storage.setString("city", "1").setLong("since", 9L).commit(written::set);
        assertTrue(written.get());
        assertEquals(9L, storage.getLong("since", 0L));
    }

    @Test
    public void aValueLeftUnderItsPlainKeyIsReadAndMovedToTheEncodedKey() {
        SharedPreferences file = app.getSharedPreferences("legacy", Context.MODE_PRIVATE);
        file.edit().putString("name", "old").commit();

        WritableStorage storage = new StorageServiceProviderImpl().getWritableStorage("legacy");
        assertEquals("old", storage.getString("name", null));
        assertFalse(file.contains("name"));
        assertEquals("old", storage.getString("name", null));
    }
}
