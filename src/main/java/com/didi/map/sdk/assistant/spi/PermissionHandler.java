/*
 * Defines the provider contract through which the assistant asks for permissions from an Activity,
 * Fragment or FragmentActivity host, checks them and passes on the permission result.
 */
package com.didi.map.sdk.assistant.spi;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.map.sdk.assistant.ui.WakeupView;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

/**
 * Provider is loaded lazily by PluginLoader.getPermissionHandler and may be null if none is
 * registered.
 */
@ServiceProviderInterface
public interface PermissionHandler {

    void requestPermissions(Activity activity);

    void requestPermissions(Fragment fragment);

    /**
     * A FragmentActivity argument resolves to this overload rather than the Activity one, because
     * Java picks the most specific parameter type.
     */
    void requestPermissions(FragmentActivity fragment);

    boolean hasPermissions(FragmentActivity activity);

    void onRequestPermissionsResult(WakeupView wakeupView, int requestCode, String[] permissions, int[] grantResults);
}
