package com.peltelin.driver.app.third.hybrid

import android.app.Application
import android.content.pm.ApplicationInfo
import com.didi.drn.DRNEngine
import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.foundation.drn.core.DriverDRNApollo
import com.peltelin.driver.app.third.drn.DRNInitHelper
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HybridInitTest {
    // The React engine's native libraries don't load on the JVM: its start stops (caught) at the
    // native loader, after its config is taken. It starts once a process, so both switch states are
    // checked here, in order. The switch is read at the DRN service's first start of a process (kept
    // from the start before); it is set here as kept.
    @Test
    fun theReactEngineStartsWithTheDrnServiceAndItsConfigOnlyWhileItsSwitchIsOn() {
        val app = RuntimeEnvironment.getApplication() as Application
        ApplicationHolder.getInstance().setApplication(app)
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        HybridInit.init(app)
        DRNInitHelper.init(app)
        assertNull(DRNEngine.getApplication())

        val enable = DriverDRNApollo::class.java.getDeclaredField("enable").apply { isAccessible = true }
        enable.setBoolean(null, true)
        try {
            DRNInitHelper.init(app)
        } finally {
            enable.setBoolean(null, false)
        }
        assertSame(app, DRNEngine.getApplication())
        // The service's config: developer support with the app's debug flag (the default config has none).
        assertTrue(DRNEngine.isDevSupport())
    }
}
