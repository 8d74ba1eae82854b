package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.TtsApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetCallback
import com.didi.sdk.tools.utils.StringUtils

class Download @JvmOverloads constructor(var listener: DownLoadListener? = null) {

    private var mPlayVoiceListener: PlayVoiceListener? = null
    private var audioCallback: AudioCallback? = null
    private var downloadListener: DownloadListener? = null

    /** A prompt's downloader: request hands each fetched file to the callback. */
    constructor(callback: AudioCallback) : this() {
        audioCallback = callback
    }

    fun setDownloadListener(l: DownloadListener?) {
        downloadListener = l
    }

    /**
     * Fetches a prompt's audio file (a path goes under the driver API's url) for the callback, with
     * null data when the fetch failed; the listener hears a failed fetch as an error of no task (-1).
     */
    fun request(file: String?, scene: String?, secondId: Int, gender: String?) {
        AudioDownloader().download(object : NetCallback<ByteArray> {
            override fun onReceiveResponse(requestUrl: String?, data: ByteArray?) {
                audioCallback?.onSuccess(file, scene, data, secondId, gender)
            }

            override fun onReceiveError(requestUrl: String?, response: BaseNetResponse) {
                downloadListener?.onError(-1)
                audioCallback?.onFailure(file, scene, null, secondId, gender)
            }
        }, file ?: "")
    }

    /**
     * A message's audio for the callback, as (msgId, url, data, level, text): the cached copy at once,
     * else fetched while the url is marked in flight. A fetch whose mark was dropped meanwhile (the
     * row's stop) is kept but not handed on; a failed fetch comes back with null data.
     */
    fun start(msgId: String?, url: String?, level: Int, text: String?) {
        val cache = AudioCache.getInstance()
        if (StringUtils.isEmpty(url)) {
            audioCallback?.onFailure(msgId, url, null, level, text)
            return
        }
        if (cache.hasData(url)) {
            audioCallback?.onSuccess(msgId, url, cache.getData(url), level, text)
            return
        }
        cache.setState(url, AudioCache.MODE_PERSISTENT)
        AudioDownloader().download(object : NetCallback<ByteArray> {
            override fun onReceiveResponse(requestUrl: String?, data: ByteArray?) {
                cache.putData(url, data)
                if (!cache.hasState(url)) return
                cache.removeState(url)
                audioCallback?.onSuccess(msgId, url, data, level, text)
            }

            override fun onReceiveError(requestUrl: String?, response: BaseNetResponse) {
                if (!cache.hasState(url)) return
                cache.removeState(url)
                audioCallback?.onFailure(msgId, url, null, level, text)
            }
        }, url!!)
    }

    fun setPlayVoiceListener(playVoiceListener: PlayVoiceListener){
        mPlayVoiceListener = playVoiceListener
    }

    @JvmOverloads
    fun startDownLoad(msgId: String? = null, voiceUrl: String?, @TtsApi.Priority  priority:Int = 3 , extInfo: String? = null, isMemoryCache: Boolean = true) {
        // An empty URL reports an error to the player listener only; the download listener gets no
        // callback.
        if (StringUtils.isEmpty(voiceUrl)) {
            mPlayVoiceListener?.onError()
            return
        }
        // A second request for a URL still in flight returns silently, with no callback for this
        // caller.
        if (AudioCache.getInstance().hasState(voiceUrl)) {
            return
        }
        if (AudioCache.getInstance().hasData(voiceUrl)) {
            // The player listener gets the cached audio first; returning true consumes it, and the
            // download listener is skipped.
            if(mPlayVoiceListener?.onVoiceReady(voiceUrl, msgId, AudioCache.getInstance().getData(voiceUrl),priority,extInfo)==true) return
            listener?.onLoadedFromCache(voiceUrl, msgId, AudioCache.getInstance().getData(voiceUrl), priority, extInfo)
            return
        }

        // mark the url as being downloaded
        AudioCache.getInstance().setState(voiceUrl, 1)

        val audioDownloader = AudioDownloader()
        val callback = object : NetCallback<ByteArray> {

            override fun onReceiveResponse(requestUrl: String?, data: ByteArray?) {
                // Data is stored before the in-flight mark is cleared, so a later call finds it in
                // the cache.
                AudioCache.getInstance().putData(requestUrl, data, isMemoryCache)
                AudioCache.getInstance().removeState(requestUrl)
                if(AudioCache.getInstance().hasData(requestUrl)){
                    // As with cache hits, the download listener is used only when the player
                    // listener does not return true.
                    if(mPlayVoiceListener?.onVoiceReady(requestUrl, msgId, data,priority,extInfo)!=true) {
                        listener?.onDownloaded(requestUrl, msgId, data, priority, extInfo)
                    }
                }
                AudioCache.getInstance().removeState(requestUrl)
            }

            override fun onReceiveError(requestUrl: String?, response: BaseNetResponse) {
                AudioCache.getInstance().removeState(voiceUrl)
                mPlayVoiceListener?.onError()
            }
        }
        // The URL is non-empty past the first check.
        audioDownloader.download(callback, voiceUrl!!)
    }
}
