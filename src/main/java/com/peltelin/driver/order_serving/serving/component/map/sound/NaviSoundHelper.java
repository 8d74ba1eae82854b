/*
 * Static helpers that log a TtsText and hand it to ColorResolver for playback, either as plain
 * text or, when the TtsText has an asset path, as the asset's bytes followed by the text. speak
 * and speakNow differ only in the number passed on as priority, and the extra field is forwarded
 * only when that number is 2.
 */
package com.peltelin.driver.order_serving.serving.component.map.sound;

import android.content.res.AssetManager;

import com.didi.common.navigation.data.TtsText;
import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.TtsApi;
import com.didi.sdk.tools.utils.NetworkUtils;
import com.didi.sdk.tools.utils.TextUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class NaviSoundHelper {

    private NaviSoundHelper() {
    }

    public static void speak(TtsText ttsText) {
        doSpeak(ttsText, 2, null);
    }

    public static void speak(TtsText ttsText, TtsApi.Callback callback) {
        doSpeak(ttsText, 2, callback);
    }

    public static void speakNow(TtsText ttsText, TtsApi.Callback callback) {
        doSpeak(ttsText, 3, callback);
    }

    /**
     * Logging runs before any check, so even a null ttsText leaves a debug line.
     */
    private static void doSpeak(TtsText ttsText, int type, TtsApi.Callback callback) {
        // 记录拼装好的播报文案日志
        logSound(ttsText, type);
        // Playback happens only when the network is available and ttsText is non-null. Otherwise
        // a non-null callback receives onError(-1).
        if (NetworkUtils.isNetworkAvailable(
                AppContextHolder.getInstance().getContext()) && ttsText != null) {
            // An empty path means text-only playback; otherwise the asset is read and played
            // together with the text.
            if (TextUtil.isEmpty(ttsText.path)) {
                ColorResolver.getInstance().play(ttsText.text, type,
                        callback, type == 2 ? ttsText.extra : null, null);
            } else {
                playPaths(ttsText.path, ttsText.text, ttsText.extra, type, callback);
            }
        } else if (ttsText != null && callback != null) {
            callback.onError(-1);
        }
    }

    private static void logSound(TtsText ttsText, int type) {
        // The logged priority is the type argument, while the logged type is the TtsText's own
        // field.
        String msg = ttsText != null ? String.format(
                "playNaviSound >> TtsText =(type =%s,text=%s,path=%s,priority=%s)",
                new Object[]{Integer.valueOf(ttsText.type), ttsText.text,
                        ttsText.path, Integer.valueOf(type)})
                : "printNaviSoundLog voice == null";
        Logger.getInstance().debug(msg);
    }

    private static void playPaths(String path, String text, String extra) {
        playPaths(path, text, extra, 2, null);
    }

    /**
     * Builds a two-element list, asset bytes first and text second, and passes it to the list
     * overload of play in one call.
     */
    private static void playPaths(String path, String text, String extra, int priority, TtsApi.Callback callback) {
        List<Object> data = new ArrayList<>();
        data.add(readAsset(path));
        data.add(text);
        ColorResolver.getInstance().play(data, priority, callback, priority == 2 ? extra : null, null);
    }

    /**
     * Reads a whole asset from the app's AssetManager into one array sized by available(); any
     * exception is printed and swallowed, so a path that cannot be opened returns null.
     */
    public static byte[] readAsset(String path) {
        AssetManager assets = AppContextHolder.getInstance().getContext().getAssets();
        InputStream is = null;

        byte[] buffer = null;
        try {
            is = assets.open(path);
            buffer = new byte[is.available()];
            is.read(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream on both success and failure; a close error is
            // only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer;
    }
}
