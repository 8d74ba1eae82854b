/*
 * Fetches audio bytes over the network on a background scheduler and hands the result to the
 * caller's callback.
 */
package com.didi.sdk.foundation.msg_audio_player;

import android.text.TextUtils;

import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;

public class AudioDownloader {

    /**
     * An empty url returns without ever calling the callback. A relative url is prefixed with
     * DownloadManager's base url, and the url doubles as the request tag.
     */
    public void download(final NetCallback<byte[]> callback, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Schedulers.submit(new Runnable() {
            @Override
            public void run() {
                final NetRequest req = new NetRequest.Builder()
                        .type(NetRequestType.SIMPLE_GET_DATA)
                        .url(isHttpUrl(url) ? url : DownloadManager.getBaseUrl() + url)
                        .setNeedCache(false)
                        .setTag(url)
                        .build();
                NetClient.getInstance().execute(req, callback);
            }
        });
    }

    /**
     * The match is case-sensitive: "https:x" counts as absolute, but "HTTPS:x" would get the base
     * url prepended.
     */
    public static final boolean isHttpUrl(String value) {
        if (StringUtils.isEmpty(value)) {
            return false;
        }

        return value.startsWith("http:") || value.startsWith("https:");
    }
}
