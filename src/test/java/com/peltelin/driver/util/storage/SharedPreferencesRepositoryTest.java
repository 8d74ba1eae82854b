package com.peltelin.driver.util.storage;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's key-value store over SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesRepositoryTest {

    @Test
    public void aStoredParcelableReadsBackTheSame() {
        AbstractStorage storage = AbstractStorage.create("parcels");
        storage.put("spot", new Point(200, 300));

        assertEquals(new Point(200, 300), storage.get("spot", (Point) null));
    }
}
