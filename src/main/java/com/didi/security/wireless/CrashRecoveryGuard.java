/*
 * Detects repeated early failures at startup and, after enough of them, wipes cached SDK
 * configuration. Each recordCrash call bumps a counter in private SharedPreferences and schedules
 * a main-thread task that clears it 5 seconds later, so only starts that die inside that window
 * accumulate. Once the stored count reaches 5, recover removes the wsg_conf entry from the wsgsdk
 * preferences, deletes the DowngradeCache file and resets the counter, and an analytics event
 * carrying the count is posted 5 seconds later.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class CrashRecoveryGuard {
    /**
     * Static, so the clearing in recover runs at most once per process, even across several guard
     * instances.
     */
    private static volatile boolean recoveryDone = false;
    private final String PREFS_NAME = "wsg_crash_recovery";
    private final String KEY_CRASH_TIMES = "wsg_crash_times";
    private Context context = null;
    private SharedPreferences prefs = null;

    public CrashRecoveryGuard(Context context) {
        this.context = context;
        this.prefs = getPrefs(context, PREFS_NAME);
    }

    // Counts starts that do not survive 5 seconds; after 5 such starts the cached config is reset.
    void recordCrash() {
        if (prefs == null) {
            return;
        }
        int times = prefs.getInt(KEY_CRASH_TIMES, 0);

        // Example: five quick deaths store counts 1 through 5; the sixth start reads 5 and
        // recovers instead of incrementing.
        if (times >= 5) {
            recover();
            final int crashTimes = times;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> map = new HashMap<>();
                    map.put("crash_times", crashTimes);
                    OmegaSDK.trackEvent("tech_wsg_crash_recovery", map);
                }
            }, 5 * 1000);
        } else {
            // commit writes synchronously, so the new count is already stored if the process dies
            // right after this call.
            prefs.edit().putInt(KEY_CRASH_TIMES, times + 1).commit();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    prefs.edit().remove(KEY_CRASH_TIMES).commit();
                }
            }, 5 * 1000);
        }
    }

    void recover() {
        if (recoveryDone) {
            return;
        }
        clearWsgConfig(context);
        DowngradeCache.clearCache(context);
        if (prefs != null) {
            prefs.edit().remove(KEY_CRASH_TIMES).commit();
        }
        recoveryDone = true;
    }

    private void clearWsgConfig(Context context) {
        SharedPreferences wsgPreferences = getPrefs(context, "wsgsdk");
        if (wsgPreferences != null) {
            wsgPreferences.edit().remove("wsg_conf").commit();
        }
    }

    private SharedPreferences getPrefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
