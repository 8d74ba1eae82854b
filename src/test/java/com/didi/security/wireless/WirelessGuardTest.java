package com.didi.security.wireless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WirelessGuardTest {

    @Test
    public void sixStartsThatDieEarlyClearTheGuardsCachedConfig() {
        Context context = ApplicationProvider.getApplicationContext();
        SharedPreferences wsg = context.getSharedPreferences("wsgsdk", 0);
        wsg.edit().putString("wsg_conf", "{}").commit();
        SharedPreferences counts = context.getSharedPreferences("wsg_crash_recovery", 0);

        // Each start counts itself; none lives the 5 seconds that would forget the count.
        for (int start = 1; start <= 5; start++) {
            new CrashRecoveryGuard(context).recordCrash();
            assertEquals(start, counts.getInt("wsg_crash_times", 0));
            assertEquals("{}", wsg.getString("wsg_conf", null));
        }
        new CrashRecoveryGuard(context).recordCrash();

        assertNull(wsg.getString("wsg_conf", null));
        assertFalse(counts.contains("wsg_crash_times"));
    }
}
