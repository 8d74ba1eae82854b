/*
 * Finds service provider implementations through the foundation ServiceLoader and hands them out
 * from one lazily created singleton. The constructor looks up the version provider and the wakeup
 * resource download provider once. For each, it keeps the last implementation the loader yields.
 * If no download provider is registered, it puts a logging fallback in its place, so that getter
 * never returns null. The component factory, lifecycle and permission handler are looked up on
 * first request instead, and cached once found. While none is registered, each call repeats the
 * lookup and returns null.
 */
package com.didi.map.sdk.assistant.spi;

import android.content.Context;

import com.didi.map.sdk.assistant.SpiResDownloadCallback;
import com.didi.map.sdk.assistant.log.Logger;
import com.didichuxing.foundation.spi.ServiceLoader;

public class PluginLoader {

    private static final String TAG = "SpiLoader";

    private Lifecycle lifecycle;
    private ComponentFactory2 componentFactory;
    private PermissionHandler permissionHandler;
    private VersionProvider versionProvider;
    private WakeupResDownloadProvider wakeupResDownloadProvider;

    private PluginLoader() {
        for (VersionProvider provider : ServiceLoader.load(VersionProvider.class)) {
            versionProvider = provider;
        }

        for (WakeupResDownloadProvider provider : ServiceLoader.load(WakeupResDownloadProvider.class)) {
            wakeupResDownloadProvider = provider;
        }

        // fallback when no provider is registered
        if (this.wakeupResDownloadProvider == null) {
            // The fallback reports the resources as already downloaded and never invokes the
            // callback, so callers go on without a download.
            wakeupResDownloadProvider = new WakeupResDownloadProvider() {
                @Override
                public boolean isDownLoad(Context context) {
                    Logger.getInstance().log(TAG, "isDownLoad error mWakeupResDownloadProvider is deafult");
                    return true;
                }

                @Override
                public void downloadRes(Context context, SpiResDownloadCallback spiRestDownloadCallBack) {
                    Logger.getInstance().log(TAG, "downloadRes error mWakeupResDownloadProvider is deafult");
                }
            };
        }
    }


    public static PluginLoader getInstance() {
        return Holder.getInstance();
    }

    /**
     * Returns -1 when no version provider was found at construction.
     */
    public int getVersion() {
        if (versionProvider != null) {
            return versionProvider.getVersion();
        }
        return -1;
    }

    public WakeupResDownloadProvider getWakeupResDownloadProvider() {
        return wakeupResDownloadProvider;
    }

    public ComponentFactory2 getComponentFactory() {
        if (componentFactory == null) {
            for (ComponentFactory2 factory : ServiceLoader.load(ComponentFactory2.class)) {
                componentFactory = factory;
            }
        }
        return componentFactory;
    }

    public Lifecycle getLifecycle() {
        if (lifecycle == null) {
            for (Lifecycle instance : ServiceLoader.load(Lifecycle.class)) {
                lifecycle = instance;
            }
        }
        return lifecycle;
    }

    public PermissionHandler getPermissionHandler() {
        if (permissionHandler == null) {
            for (PermissionHandler handler : ServiceLoader.load(PermissionHandler.class)) {
                permissionHandler = handler;
            }
        }
        return permissionHandler;
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it. JVM class
     * initialization makes that creation happen once.
     */
    private static final class Holder {
        private static PluginLoader instance = new PluginLoader();

        public static PluginLoader getInstance() {
            return instance;
        }
    }
}
