/*
 * Routes spoken text into the dispatcher of VoiceBroadcastManager. The string overloads wrap the
 * text in VoiceBroadcastData and delegate. Without a callback, a broadcast is first dropped if
 * shielded, then sent to enqueue when its text starts with '#', with that character stripped, or
 * to enqueueVoice otherwise. With a callback, the data goes straight to enqueue, with no shield
 * check and no '#' handling.
 */
package com.didi.nav.sdk.common.tts;

import android.text.TextUtils;

import com.didi.map.sdk.assistant.business.AssistantManager;
import com.didi.nav.sdk.common.hundredthirtysixfpxze.VoiceBroadcastData;
import com.didi.nav.sdk.common.broadcast.VoiceBroadcastManager;
import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.nav.sdk.common.utils.LogUtils;

public class VoiceBroadcastRouter {

    /**
     * Exactly one character is stripped by substring(1), so this prefix must stay one character
     * long.
     */
    private static final String NAV_PREFIX = "#";
    private static final String TAG = "TtsPlayer";

    public static void dispatch(String voice) {
        dispatch(new VoiceBroadcastData(voice));
    }

    public static void dispatch(VoiceBroadcastData data) {
        // Both conditions must hold to drop the broadcast. It is then only logged and never
        // enqueued.
        if (AssistantManager.getInstance().isShielded() && DeviceUtils.isShieldDevice()) {
            LogUtils.info(TAG, "onVoiceBroadcast:Shield:" + data);
            return;
        }
        // isEmpty also rejects null text before startsWith is called. For example, "#turn left"
        // becomes "turn left" and goes to enqueue.
        if (!TextUtils.isEmpty(data.text) && data.text.startsWith(NAV_PREFIX)) {
            // 以 '#' 开头的文本去掉前缀后按导航语音播报
            data.setText(data.text.substring(1));
            LogUtils.info(TAG, "onVoiceBroadcast-to-onNaviVoiceBroadcast:" + data.text);
            VoiceBroadcastManager.getInstance().getDispatcher().enqueue(data, null);
        } else {
            // Null, empty and unprefixed texts reach enqueueVoice unchanged.
            VoiceBroadcastManager.getInstance().getDispatcher().enqueueVoice(data, null);
        }
    }

    public static void dispatch(String voice, BroadcastCallback callback) {
        dispatch(new VoiceBroadcastData(voice), callback);
    }

    public static void dispatch(VoiceBroadcastData data, BroadcastCallback callback) {
        // The callback is passed through, and a text starting with '#' keeps its prefix on this
        // path.
        VoiceBroadcastManager.getInstance().getDispatcher().enqueue(data, callback);
    }
}
