/*
 * Copies TTS playback audio into the shared AudioBuffer singleton while a TTS task plays, and
 * empties the buffer when that task stops. doInit prepares the buffer before registering as
 * listener, and deInit unregisters before clearing and releasing it, so callbacks only touch an
 * initialised buffer. Each write or clear waits 20 ms on the main thread, then goes through
 * Schedulers.executeSequencely. Two task ids shared by the callbacks decide which chunks are kept.
 */
package com.didi.sdk.foundation.core.audiorecorder.ace

import com.didi.sdk.audiorecorder.service.multiprocess.buffer.AudioBuffer
import com.didi.sdk.foundation.core.audiorecorder.AudioRecorder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.tools.utils.Schedulers

class AudioRecordAceHelper(private val _ttsService: BizTtsServiceDelegate) : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener {

    private var mCurrTaskId = 0
    /**
     * Id of the last stopped task; later onTtsStart chunks with this id are dropped. Example:
     * onTtsStop(5) sets it to 5, then onTtsStart(5, data, 320) writes nothing.
     */
    private var mCanceledTaskId = 0
    private val mTransferDelay = 20L

    fun doInit() {
        AudioRecorder.getLogger().info("AudioRecordAceHelper -> 初始化")

        //初始化缓存区
        AudioBuffer.getInstance()
                .init()

        //监听语音数据
        _ttsService.registerListener(this)
    }

    fun deInit() {
        AudioRecorder.getLogger().info("AudioRecordAceHelper -> 反初始化")

        //解除监听
        _ttsService.unregisterListener(this)

        //清理缓冲区
        AudioBuffer.getInstance()
                .clear()
        AudioBuffer.getInstance()
                .release()
    }

    /**
     * tts播报开始
     */
    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        // Set even when the chunk is dropped, so a later onTtsStop for this id still clears the
        // buffer.
        mCurrTaskId = taskId
        if (ttsData?.isNotEmpty() == true
                && len > 0
                && mCanceledTaskId != taskId) {
            writeData(ttsData, len)
        }
    }

    /**
     * tts播报停止
     */
    override fun onTtsStop(taskId: Int) {
        if (mCurrTaskId == taskId) {
            // 记录已经取消过的任务
            mCanceledTaskId = taskId
            // With -1 here, a repeated onTtsStop for the same id matches nothing and clears
            // nothing.
            mCurrTaskId = -1
            clearData()
        }
    }

    /**
     * The lambda captures the array reference itself, and the buffer reads it about 20 ms later.
     */
    private fun writeData(data: ByteArray, len: Int) {
        //延迟20毫秒写入数据
        Schedulers.executeOnMainThreadDelay({
            postWriteData(data, len)
        }, mTransferDelay)
    }

    private fun clearData() {
        //延迟20毫秒清空缓存
        Schedulers.executeOnMainThreadDelay({
            postClearData()
        }, mTransferDelay)
    }

    /********************************************数据存储部分***************************************************/

    /**
     * for data sequence
     */
    private fun postWriteData(data: ByteArray, len: Int) {
        Schedulers.executeSequencely {
            writeDataNow(data, len)
        }
    }

    private fun writeDataNow(data: ByteArray, len: Int) {
        AudioBuffer.getInstance()
                .write(data, 0, len)
    }

    /**
     * for data sequence
     */
    private fun postClearData() {
        Schedulers.executeSequencely {
            clearDataNow()
        }
    }

    private fun clearDataNow() {
        AudioBuffer.getInstance()
                .clear()
    }
}
