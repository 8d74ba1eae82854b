package com.peltelin.driver.app.third.hybrid

import android.app.Application
import com.didi.drn.DRNEngine
import com.didi.drn.trace.DRNTraceImpl
import com.facebook.drn.trace.DRNTrace
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HybridInitTest {
    // The React engine's native libraries don't load on the JVM: its start stops (caught) at the
    // native loader, after the steps checked here. The engine starts once a process (another test's
    // start may have run it first).
    @Test
    fun startsTheReactEngine() {
        val app = RuntimeEnvironment.getApplication() as Application
        HybridInit.init(app)
        assertTrue(DRNEngine.getApplication() is Application)
        assertTrue(DRNTrace.getTraceInstance() is DRNTraceImpl)
    }
}
