package com.didi.sdk.foundation.drn

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.foundation.drn.core.module.kf.KFTurboStorageModule
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.peltelin.driver.testing.ShadowArguments
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowArguments::class])
class KFTurboStorageTest {

    @Test
    fun aPageKeepsAMillisecondTimestampAndReadsItBackWhole() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ApplicationHolder.getInstance().setApplication(app)
        val module = KFTurboStorageModule(ReactApplicationContext(app))

        module.setStorageSync(JavaOnlyMap.of("name", "page_store", "key", "last_shown", "data", 1700000000123.0))
        val answer = module.getStorageSync(JavaOnlyMap.of("name", "page_store", "key", "last_shown"))

        assertEquals(0, answer.getInt("code"))
        assertEquals(1700000000123.0, answer.getMap("data")!!.getDouble("data"), 0.0)
    }
}
