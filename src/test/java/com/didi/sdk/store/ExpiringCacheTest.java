package com.didi.sdk.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpiringCacheTest {

    @Test
    public void entriesExpireByTheirDurationAndTheOldestLeavePastThirtyTwo() throws Exception {
        ExpiringCache<String> cache = new ExpiringCache<>();
        cache.put("never", "a", ExpiringCache.NEVER_EXPIRE);
        cache.put("stale", "b", ExpiringCache.EXPIRED);
        cache.put("short", "c", 20);
        assertFalse(cache.isExpired("never"));
        assertTrue(cache.isExpired("stale"));
        assertEquals("b", cache.get("stale"));
        assertTrue("a missing key counts as expired", cache.isExpired("missing"));
        Thread.sleep(40);
        assertTrue(cache.isExpired("short"));

        for (int i = 0; i < 32; i++) {
            cache.put("k" + i, "v" + i, ExpiringCache.NEVER_EXPIRE);
        }
        assertNull(cache.get("never"));
        assertEquals("v0", cache.get("k0"));
    }
}
