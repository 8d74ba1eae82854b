package com.didi.sdk.util.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsCacheTest {

    @Test
    public void putValuesAreReadFromCacheThenFlushedToDiskWithTheirTypes() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        PrefsCache cache = new PrefsCache(context);
        PrefsEditor editor = cache.getEditor();
        editor.putString("name", null);
        editor.putInt("count", 7);
        editor.putLong("since", 1234567890123L);

        SharedPreferences disk = context.getSharedPreferences("imconfig", Context.MODE_PRIVATE);
        assertEquals("", cache.getString("name", "default"));
        assertEquals(7, cache.getInt("count", 0));
        assertTrue("nothing reaches disk before a flush", disk.getAll().isEmpty());

        CountDownLatch flushed = new CountDownLatch(1);
        editor.post(flushed::countDown);
        assertTrue(flushed.await(5, TimeUnit.SECONDS));

        assertEquals("", disk.getString("name", "default"));
        assertEquals(7, disk.getInt("count", 0));
        assertEquals(1234567890123L, disk.getLong("since", 0));
    }
}
