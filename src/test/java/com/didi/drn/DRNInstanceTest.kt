package com.didi.drn

import android.content.Context
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import com.didi.drn.container.DRNView
import com.didi.drn.container.DRNViewParams
import com.didi.drn.core.DRNInstanceConfig
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.download.pkg.BundlePaths
import com.draberio.bundle.manager.DRNApp
import com.draberio.bundle.manager.core.LocalBundleManager
import com.peltelin.driver.testing.Await
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class DRNInstanceTest {

    @Test
    fun theBundleRequestIsTimedFromItsOwnStartNotFromTheDevicesStart() {
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        val context = ApplicationProvider.getApplicationContext<Context>()
        DRNApp.init(context)
        val bundle = File(BundlePaths.rootDir(context), "order/1.0.0").apply { mkdirs() }
        File(bundle, "meta.json").writeText("""{"bundleName":"order","bundleVersion":"1.0.0","bundleInfo":{"versionCode":1},""" +
            """"subModules":[],"entries":[{"key":"main","value":"index.android.bundle"}],"files":[]}""")
        LocalBundleManager.updateLocalMeta()
        val config = DRNInstanceConfig.Builder().setBundleName("order").build().apply { isNewBundleManager = true }
        val view = DRNView(context, DRNViewParams(config))
        val page = DRNInstanceInfo(config, config, DRNInstanceState.UNKNOWN, view, view, null)

        DRNInstance.createSurface(context, page, null, SystemClock.uptimeMillis())
        Await.await { view.onPerformanceItem("probe", 0).containsKey("bizBundleRequest") }

        assertEquals(0L, view.onPerformanceItem("probe", 0)["bizBundleRequest"]) // the clock stands still meanwhile
    }
}
