package com.didi.sdk.foundation.core.audiorecorder

import com.peltelin.driver.testing.Await.await
import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.hybrid.customer.AudioAwareBridge
import com.didi.sdk.foundation.hybrid.customer.BridgeBase
import com.didichuxing.foundation.service.ServiceLoader
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class AudioRecordServiceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val states = Collections.synchronizedList(ArrayList<String>())
    private val uploaded = Collections.synchronizedList(ArrayList<Pair<String, Long>>())

    /** The mic: a tone in 20 ms frames, paced like a real one. */
    private val mic = object : ShadowAudioRecord.AudioRecordSource {
        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            Thread.sleep(20)
            val size = minOf(sizeInBytes, 320)
            for (i in 0 until size) audioData[offsetInBytes + i] = if (i % 4 < 2) 0x10 else 0x70
            return size
        }
    }

    private val stateListener = object : AudioRecordStateListener {
        override fun onRecordStart() { states.add("start") }
        override fun onRecordResume() { states.add("resume") }
        override fun onRecordPause() { states.add("pause") }
        override fun onRecordStop() { states.add("stop") }
    }

    @Volatile
    private var uploadErrno = 0

    private val hostUploader = BizAudioUploader { path, _, callback ->
        uploaded.add(path to File(path).length())
        callback.onResponse(BizAudioUploader.UploadResponse(uploadErrno, "", 0))
    }

    private val managers = object : AudioRecordBizManagers {
        override fun getEventTracker(): AudioRecordBizManagers.BizEventTracker? = null
        override fun getLogger(): AudioRecordBizManagers.BizLogger? = null
        override fun getPassportManager(): AudioRecordBizManagers.BizPassportManager? = null
        override fun getOnlineStateManager(): AudioRecordBizManagers.BizOnlineStateManager? = null
        override fun getOrderServingManager(): AudioRecordBizManagers.BizOrderServingManager? = null
        override fun getViewService(): AudioRecordBizManagers.BizViewService? = null
        override fun getTtsService(): AudioRecordBizManagers.TtsService? = null
        override fun getUploader(): BizAudioUploader = hostUploader
    }

    private val config = object : AudioRecordServiceConfig {
        override fun getAppContext(): Context = app
        override fun isDebuggable() = false
        override fun getTopActivity(): FragmentActivity? = null
        override fun getBizManagers(): AudioRecordBizManagers = managers
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    @Test
    fun aRecordingTellsItsListenersAndUploadsTheWrittenFileThenDeletesIt() {
        ShadowAudioRecord.setSource(mic)
        val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()
        service.init(AudioRecordConfig(File(app.filesDir, "trip_audio").absolutePath), config)
        service.startRecord()
        assertFalse("no mic permission: no start", service.isRecording)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        service.registerRecordStateListener(stateListener)
        service.startRecord()
        assertTrue(service.isRecording)
        await { states.contains("start") }
        Thread.sleep(300)
        service.stopRecord()
        await { states.contains("stop") && uploaded.isNotEmpty() }

        assertEquals(listOf("start", "stop"), states.toList())
        assertEquals(1, uploaded.size)
        val (path, length) = uploaded[0]
        assertTrue("audio was written", length > 0)
        assertFalse("an upload taken deletes its file", File(path).exists())
    }

    @Test
    fun aPageVoiceStartWaitsWhileTheTripIsRecordedAndRunsWhenTheRecordingGoesOn() {
        ShadowAudioRecord.setSource(mic)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()
        service.init(AudioRecordConfig(null), config)
        service.startRecord()
        shadowOf(Looper.getMainLooper()).idle()
        val voiceErrors = Collections.synchronizedList(ArrayList<String>())
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bridge = AudioAwareBridge(object : BridgeBase.Callback {
            override fun onUploadFinish(data: JSONObject?) {}
            override fun onLocalFinish(data: JSONObject?) {}
            override fun onError(msg: String) { voiceErrors.add(msg) }
        }, page)

        bridge.start(JSONObject())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the trip recording pauses for the page", service.isRecording)
        assertTrue("the voice start waits", voiceErrors.isEmpty())

        bridge.onPause()
        await { voiceErrors.isNotEmpty() }
        assertTrue(service.isRecording)
        assertEquals(1, voiceErrors.size) // the voice kit stand-in has no recorder
        service.stopRecord()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFileTheServerRefusesStaysAndGoesUpAgainWhenUploadsResume() {
        ShadowAudioRecord.setSource(mic)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ServiceLoader.load(AudioRecordServiceProvider::class.java).get()
        service.init(AudioRecordConfig(null), config)
        uploadErrno = 1
        service.registerRecordStateListener(stateListener)
        service.startRecord()
        await { states.contains("start") }
        Thread.sleep(300)
        service.stopRecord()
        await { uploaded.isNotEmpty() }
        val path = uploaded[0].first
        assertTrue("a refused file stays", File(path).exists())

        uploadErrno = 0
        service.resumeUploadTasks()
        await { uploaded.size >= 2 }
        assertEquals(path, uploaded[1].first)
        assertFalse(File(path).exists())
    }
}
