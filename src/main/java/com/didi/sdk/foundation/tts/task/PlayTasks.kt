package com.didi.sdk.foundation.tts.task

import android.content.Context
import com.didi.sdk.foundation.tts.PlayStateListener
import com.didi.sdk.foundation.tts.queue.Priority

// The task of each kind of data that TtsHelper plays; CommonPlayTask plays them all.

class IdPlayTask(context: Context, priority: Priority, data: PlayData, listener: PlayStateListener?,
                 eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(context, priority, data, listener, eventId, businessType, extInfo)

class TextPlayTask(context: Context, priority: Priority, data: PlayData, listener: PlayStateListener?,
                   eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(context, priority, data, listener, eventId, businessType, extInfo)

class AudioPlayTask(context: Context, priority: Priority, data: PlayData, listener: PlayStateListener?,
                    eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(context, priority, data, listener, eventId, businessType, extInfo)

class FilePlayTask(context: Context, priority: Priority, data: PlayData, listener: PlayStateListener?,
                   eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(context, priority, data, listener, eventId, businessType, extInfo)

class ListPlayTask(context: Context, priority: Priority, data: PlayData, listener: PlayStateListener?,
                   eventId: String?, businessType: String?, extInfo: String?) :
    CommonPlayTask(context, priority, data, listener, eventId, businessType, extInfo)
