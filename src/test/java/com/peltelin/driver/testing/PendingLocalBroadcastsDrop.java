package com.peltelin.driver.testing;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * The local broadcast manager is one per process. Robolectric drops the main looper's messages after each test, but
 * not the broadcasts the manager holds for them: a sign-out that a test sent last went out with the next test's first
 * local broadcast and signed that test's driver out. Each test starts with none pending (a Robolectric plug-in, named
 * in META-INF/services).
 */
public final class PendingLocalBroadcastsDrop implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        LocalBroadcastManager manager = ReflectionHelpers.getStaticField(LocalBroadcastManager.class, "mInstance");
        if (manager != null) {
            List<?> pending = ReflectionHelpers.getField(manager, "mPendingBroadcasts");
            pending.clear();
        }
    }
}
