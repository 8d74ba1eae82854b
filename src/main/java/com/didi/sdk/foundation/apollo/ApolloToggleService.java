/*
 * Adapts the Apollo SDK to the ToggleServiceProvider interface, and is registered for it through
 * the ServiceProvider annotation. init sets Apollo's context, token, test environment, app
 * identity and user info provider, enables it, and then hooks two Apollo observers. start and stop
 * forward to Apollo. Both observers end in notifyListeners, which calls every listener in the set
 * kept here. The getToggle overloads only construct Toggle or ListenableToggle objects, and they
 * default to disabled when no default is given.
 */
package com.didi.sdk.foundation.apollo;

import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleServiceProvider;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.callback.ApolloCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(value = ToggleServiceProvider.class)
public class ApolloToggleService implements ToggleServiceProvider {

    /**
     * Backed by a ConcurrentHashMap, so add, remove and the copy taken in notifyListeners can run
     * on different threads without ConcurrentModificationException. A listener added twice is
     * stored once.
     */
    private final Set<ToggleChangeListener> listeners = Collections
            .newSetFromMap(new ConcurrentHashMap<ToggleChangeListener, Boolean>());

    /**
     * Created with the service but handed to Apollo only in debug runs; see init.
     */
    private final ApolloCallback apolloCallback = new com.didi.sdk.foundation.apollo.core.DefaultApolloCallback();

    @Override
    public void init(ToggleConfig config) {
        // 设置 ApplicationContext
        Apollo.setContext(config.getContext()
                .getApplicationContext());
        // 设置 token
        Apollo.setToken(config.getToken());
        // 设置 ApolloTestEnv环境
        Apollo.setTestEnv(config.getTestEnv());
        // 启用 Apollo SDK
        Apollo.enable(config.getAppName(), config.getAppVersion());
        // 设置 CarOwnerId
        Apollo.setUserInfoProvider(new com.didi.sdk.foundation.apollo.core.CarOwnerIdProvider(config.getCarOwnerId()));

        // The callback is installed only when AppEnvironment reports debug. Otherwise this class
        // installs no callback.
        if (AppEnvironment.INSTANCE.isDebug()) {
            // 设置 Apollo 回调
            Apollo.setCallback(apolloCallback);
        }

        registerObservers();

    }

    private void registerObservers() {
        final ApolloToggleService self = this;

        // A change event and an update event both end in notifyListeners, so listeners get the
        // same call for either and cannot tell them apart.
        Apollo.addObserver((com.didichuxing.apollo.sdk.observer.ToggleChangeObserver) new com.didichuxing.apollo.sdk.observer.ToggleChangeObserver() {
            @Override
            public void onChanged() {
                self.notifyListeners();
            }
        });

        Apollo.addObserver((com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver) new com.didichuxing.apollo.sdk.observer.ToggleUpdateObserver() {
            @Override
            public void onUpdated() {
                self.notifyListeners();
            }
        });
    }

    private void notifyListeners() {
        // Loops over a snapshot, so a listener that adds or removes listeners inside
        // onToggleChanged does not disturb this round. A listener removed during the round still
        // gets this call.
        List<ToggleChangeListener> listenersCopy = new ArrayList<ToggleChangeListener>(
                this.listeners);
        for (ToggleChangeListener listener : listenersCopy) {
            listener.onToggleChanged();
        }
    }

    @Override
    public void start() {
        Apollo.start();
    }

    @Override
    public void stop() {
        Apollo.stop();
    }

    @Override
    public Toggle getToggle(String toggleName) {
        // With no default given, the toggle is built as disabled, the same as getToggle(name,
        // false).
        return new Toggle(toggleName, false);
    }

    @Override
    public Toggle getToggle(String toggleName, boolean defaultEnable) {
        return new Toggle(toggleName, defaultEnable);
    }

    @Override
    public ListenableToggle getToggle(String toggleName,
                                      ToggleListener toggleListener) {
        // Same disabled default as the plain overload, with the listener attached.
        return new ListenableToggle(toggleName, false, toggleListener);
    }

    @Override
    public ListenableToggle getToggle(String toggleName, boolean defaultEnable,
                                      ToggleListener toggleListener) {
        return new ListenableToggle(toggleName, defaultEnable, toggleListener);
    }

    @Override
    public void addToggleChangeListener(ToggleChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeToggleChangeListener(ToggleChangeListener listener) {
        this.listeners.remove(listener);
    }

}
