package com.didi.map.sdk.assistant.core;

import android.content.Context;

import com.didi.map.sdk.assistant.SpiResDownloadCallback;
import com.didi.map.sdk.assistant.spi.PluginLoader;
import com.didi.map.sdk.assistant.spi.WakeupResDownloadProvider;

/** What the assistant's core is built from: here, the loader of its wake-up resources. */
public final class Container {
    private static final Container INSTANCE = new Container();
    private final ResourceLoader resourceLoader = new ResourceLoader();

    private Container() {
    }

    public static Container getInstance() {
        return INSTANCE;
    }

    public ResourceLoader getResourceLoader() {
        return resourceLoader;
    }

    /**
     * Downloads the wake-up resources through the plug-in's download provider; when they are already
     * there the callback hears success at once.
     */
    public static final class ResourceLoader {
        private ResourceLoader() {
        }

        public void download(Context context, SpiResDownloadCallback callback) {
            WakeupResDownloadProvider provider = PluginLoader.getInstance().getWakeupResDownloadProvider();
            if (provider.isDownLoad(context)) {
                if (callback != null) {
                    callback.onSuccess(null, null);
                }
                return;
            }
            provider.downloadRes(context, callback);
        }
    }
}
