package com.didi.sdk.foundation.core.audiorecorder.recorder

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.didi.sdk.audiorecorder.AudioRecordContext
import com.didi.sdk.audiorecorder.model.UploadResponse
import com.didi.sdk.audiorecorder.net.UploadService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didichuxing.foundation.service.ServiceLoader
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecorderContextTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var served: BizOrderServingManager.BizOrder? = null
    private val uploads = ArrayList<Pair<String, Map<String, Any>>>()

    private val order = object : BizOrderServingManager.BizOrder {
        override fun getId() = "o1"
        override fun getBusinessLineId() = 260
        override fun isRecordAllowed() = true
        override fun getTargetRecordDuration() = 0L
        override fun isCarpool() = false
        override fun isOrderEnded() = false
        override fun isTripEnded() = false
    }

    private val orders = object : BizOrderServingManager {
        override fun isOrderServing(): Boolean = served != null
        override fun getServingOrder(): BizOrderServingManager.BizOrder? = served
        override fun registerOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {}
        override fun unregisterOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {}
    }

    private val managers = object : AudioRecordBizManagers {
        override fun getEventTracker(): AudioRecordBizManagers.BizEventTracker? = null
        override fun getLogger(): AudioRecordBizManagers.BizLogger? = null
        override fun getPassportManager(): AudioRecordBizManagers.BizPassportManager? = null
        override fun getOnlineStateManager(): AudioRecordBizManagers.BizOnlineStateManager? = null
        override fun getOrderServingManager(): BizOrderServingManager = orders
        override fun getViewService(): AudioRecordBizManagers.BizViewService? = null
        override fun getTtsService(): AudioRecordBizManagers.TtsService? = null
        override fun getUploader() = BizAudioUploader { path, params, callback ->
            uploads.add(path to params)
            callback.onResponse(BizAudioUploader.UploadResponse(3, "busy", 1))
        }
    }

    private val config = object : AudioRecordServiceConfig {
        override fun getAppContext(): Context = app
        override fun isDebuggable() = false
        override fun getTopActivity(): FragmentActivity? = null
        override fun getBizManagers(): AudioRecordBizManagers = managers
    }

    @Test
    fun theRecorderContextAnswersFromTheServiceTheHostStartedAndUploadsThroughTheHost() {
        val dir = File(app.filesDir, "trip_audio").absolutePath
        ServiceLoader.load(AudioRecordServiceProvider::class.java).get().init(AudioRecordConfig(dir), config)
        val context = ServiceLoader.load(AudioRecordContext::class.java, RecorderAdapter.MIXING_TAG).get()

        assertSame(app, context.context)
        assertEquals(dir, context.recordDirPath)
        assertEquals("{\"scene_flag\":1}", context.extraParams)
        served = order
        val extra = JSONObject(context.extraParams)
        assertEquals(0, extra.getInt("scene_flag"))
        assertEquals(260, extra.getInt("base_product_id"))

        var answer: UploadResponse? = null
        context.uploadService.upload("/a.audio", mapOf<String, Any>("order_id" to "o1"), object : UploadService.UploadCallback {
            override fun onResponse(response: UploadResponse) { answer = response }
            override fun onFailure() {}
        })
        assertEquals(listOf("/a.audio" to mapOf("order_id" to "o1")), uploads)
        assertEquals(Triple(3, "busy", 1), answer!!.run { Triple(errno, errmsg, retry) })
        assertFalse(context.isDebug)
    }
}
