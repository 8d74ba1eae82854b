package com.didi.sdk.foundation.face

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.didi.safety.onesdk.OneSdkError
import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.business.api.FaceVerifyConfig
import com.didi.sdk.business.api.FaceVerifyServiceProvider
import com.peltelin.driver.backend.BackendServer
import com.peltelin.driver.testing.Await.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceVerifyHelperTest {
    private val reports = mutableListOf<String>()

    @After
    fun tearDown() {
        FaceVerifyConfig.getInstance().environment = FaceVerifyConfig.Environment(null, null, null)
    }

    @Test
    fun aCarCheckIsReportedToTheHostAndHandedBackUnlessItSaysToSkipTheReport() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ApplicationHolder.getInstance().setApplication(app)
        FaceVerifyConfig.getInstance().environment = FaceVerifyConfig.Environment("127.0.0.1", "driver",
            object : FaceVerifyConfig.ResultListener {
                override fun reportResult(bizCode: Int, code: Int, greatId: String?) { reports += "car $bizCode $code $greatId" }
                override fun reportFaceResult(bizCode: Int, code: Int, sessionId: String?) { reports += "face $bizCode $code" }
                override fun reportVerifyResult(bizCode: Int, sessionId: String?,
                    result: FaceVerifyServiceProvider.UserFaceVerifyResult) { reports += "verify $bizCode $sessionId" }
            })
        val backend = BackendServer.start()
        System.setProperty("driver.host", backend.url())
        FaceVerifyHelper.init(app)

        // (A driver's face verification is not run here: it reads the driver's position, which binds the location
        // client, once a process, to this test's application and so breaks the location service's test after it.)
        val car = mutableListOf<Boolean>()
        val params = FaceVerifyServiceProvider.CarFaceSetupParams().apply { bizCode = 8; greatId = "g1" }
        try {
            FaceVerifyHelper.startCarFaceVerifyV2(params) { _, success -> car += success }
            await { car.size == 1 }
            val skipping = FaceVerifyServiceProvider.CarFaceSetupParams().apply { bizCode = 8; greatId = "g1"; skipReport = true }
            FaceVerifyHelper.startCarFaceVerifyV2(skipping) { _, success -> car += success }
            await { car.size == 2 }
        } finally {
            System.clearProperty("driver.host")
            backend.stop()
        }
        assertEquals(listOf(false, false), car)
        // Without a token the car check's guide refuses the session: the check ends with the guide's error.
        assertEquals(listOf("car 8 ${OneSdkError.Code.GUIDE_ERROR} g1"), reports)
    }
}
