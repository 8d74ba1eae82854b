/*
 * Service provider interface with a check of whether wakeup resources are downloaded and a
 * download call that takes a callback.
 */
package com.didi.map.sdk.assistant.spi;

import android.content.Context;

import com.didi.map.sdk.assistant.SpiResDownloadCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface WakeupResDownloadProvider {
    boolean isDownLoad(Context context);

    void downloadRes(Context context, SpiResDownloadCallback listener);
}
