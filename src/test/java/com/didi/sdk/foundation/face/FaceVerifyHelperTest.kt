package com.didi.sdk.foundation.face

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.didi.safety.onesdk.ResultCode
import com.didi.sdk.business.api.ApplicationHolder
import com.didi.sdk.business.api.FaceVerifyConfig
import com.didi.sdk.business.api.FaceVerifyServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        FaceVerifyHelper.init(app)

        // (A driver's face verification is not run here: it reads the driver's position, which binds the location
        // client, once a process, to this test's application and so breaks the location service's test after it.)
        val car = mutableListOf<Boolean>()
        val params = FaceVerifyServiceProvider.CarFaceSetupParams().apply { bizCode = 8; greatId = "g1" }
        FaceVerifyHelper.startCarFaceVerifyV2(params) { _, success -> car += success }
        val skipping = FaceVerifyServiceProvider.CarFaceSetupParams().apply { bizCode = 8; greatId = "g1"; skipReport = true }
        FaceVerifyHelper.startCarFaceVerifyV2(skipping) { _, success -> car += success }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), car)
        // No camera here: the collection kit's manager ends the check as "camera unavailable".
        assertEquals(listOf("car 8 ${ResultCode.CAMERA_UNAVAILABLE.code} g1"), reports)
    }
}
