/*
 * Provides the permission service and exposes it through @ServiceProvider as a
 * PermissionServiceProvider. It keeps an environment reference and a thread-safe registry of
 * listeners keyed by request code. The notify methods send a granted or denied result to each
 * listener registered under that code. Requests, checks and initialization are forwarded to the
 * static PermissionManager, and the getters return singletons from the model package.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import com.didi.sdk.business.api.PermissionEnvironment;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.foundation.permission.model.AudioPermission;
import com.didi.sdk.foundation.permission.model.ScanCodePermission;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(PermissionServiceProvider.class)
public class PermissionManagerImpl implements PermissionServiceProvider {

    /**
     * Stays null until setEnvironment is called; nothing else in this class reads it.
     */
    private PermissionEnvironment environment;
    /**
     * Both the map and each set are concurrent, so adding, removing and notifying may run on
     * different threads. A set emptied by removeListener stays in the map, and later adds for that
     * code reuse it.
     */
    private Map<Integer, Set<PermissionListener>> listeners = new ConcurrentHashMap<>();

    @Override
    public void setEnvironment(PermissionEnvironment environment) {
        this.environment = environment;
    }

    @Override
    public PermissionEnvironment getEnvironment() {
        return environment;
    }

    @Override
    public void addListener(int requestCode, PermissionListener listener) {
        // The set is published with putIfAbsent, so when two threads add the first listener for
        // one code at once, both end up using the same set.
        Set<PermissionListener> permissionListeners = listeners.get(requestCode);
        if (permissionListeners == null) {
            // A concurrent set lets the notify loops iterate while listeners are added or removed,
            // without a ConcurrentModificationException.
            permissionListeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
            Set<PermissionListener> existing = listeners.putIfAbsent(requestCode, permissionListeners);
            if (existing != null) {
                permissionListeners = existing;
            }
        }
        // Set semantics apply: adding an equal listener twice for one code keeps one entry, so
        // that listener is called once per notify.
        permissionListeners.add(listener);
    }

    @Override
    public void removeListener(int requestCode, PermissionListener listener) {
        Set<PermissionListener> permissionListeners = listeners.get(requestCode);
        if (permissionListeners == null) {
            return;
        }

        permissionListeners.remove(listener);
    }

    @Override
    public void notifyPermissionGranted(int requestCode, Permission grantedPermission) {
        Set<PermissionListener> permissionListeners = listeners.get(requestCode);
        if (permissionListeners == null || permissionListeners.isEmpty()) {
            return;
        }

        // Iteration is weakly consistent, so a listener added or removed during the loop may or
        // may not be called. A listener that throws stops the rest of the set from being notified.
        for (PermissionListener listener : permissionListeners) {
            listener.onPermissionGranted(grantedPermission);
        }
    }

    @Override
    public void notifyPermissionDenied(int requestCode, Permission deniedPermission) {
        Set<PermissionListener> permissionListeners = listeners.get(requestCode);
        if (permissionListeners == null || permissionListeners.isEmpty()) {
            return;
        }

        for (PermissionListener listener : permissionListeners) {
            listener.onPermissionDenied(deniedPermission);
        }
    }

    @Override
    public int requestPermission(Permission permission, PermissionListener listener) {
        // The int comes back from PermissionManager unchanged. This listener goes to the manager
        // and is not added to the listeners map.
        return PermissionManager.requestPermission(permission, listener);
    }

    @Override
    public void requestPermissionWithOptions(Permission permission, boolean handler,
                                             OprationClick callback) {
        PermissionManager.checkPermissionAsync(permission, handler, callback);
    }

    @Override
    public boolean isPermissionGranted(Permission permission, boolean handler) {
        return PermissionManager.checkPermissionSync(permission, handler);
    }

    @Override
    public void initialize(Context ctx, String appCode) {
        PermissionManager.initialize(ctx, appCode);
    }

    @Override
    public PermissionEntry getPermissionEntry() {
        return com.didi.sdk.foundation.permission.model.CameraPermission.get();
    }

    @Override
    public PermissionStore getPermissionStore() {
        return ScanCodePermission.getInstance();
    }

    @Override
    public LocationPermission getPermissionInfo() {
        return com.didi.sdk.foundation.permission.model.LocationPermission.get();
    }

    @Override
    public PhoneInfoPermission getPhoneInfoPermission() {
        return com.didi.sdk.foundation.permission.model.PhoneInfoPermission.get();
    }

    @Override
    public PermissionPage getPermissionPage() {
        return AudioPermission.getInstance();
    }
}
