/*
 * Adapts the Apollo toggle SDK to the ToggleConfigProvider contract. Toggle checks and parameter
 * reads each look up the toggle through the static Apollo.getToggle, and listener registration
 * wraps the given listener in an Apollo OnToggleStateChangeListener. The class keeps no state of
 * its own, so every call queries Apollo afresh.
 */
package com.didichuxing.mas.sdk.quality.init.apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.hundredthirtysixdospqim;
import com.didichuxing.apollo.sdk.hundredthirtysixtndcvtdbo;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.mas.sdk.quality.init.ToggleConfigProvider;

/**
 * Apollo 配置适配器（基础实现）。
 * 提供 Apollo 开关与参数读取能力。
 */
public class ApolloConfigAdapter implements ToggleConfigProvider {

    /**
     * 读取开关值。
     */
    @Override
    public boolean isToggleAllowed(String key) {

        return Apollo.getToggle(key).allow();
    }

    /**
     * 读取开关参数值。
     */
    @Override
    public <T> T getToggleParam(String key, String paramKey, T defaultValue) {

        hundredthirtysixtndcvtdbo toggle = Apollo.getToggle(key);

        // If the toggle is null, or hundredthirtysixseqtrsa returns null, the caller gets
        // defaultValue and getParam is never reached.
        if (toggle == null) {
            return defaultValue;
        }

        hundredthirtysixdospqim cof = toggle.hundredthirtysixseqtrsa();
        if (cof == null) {
            return defaultValue;
        }

        return cof.getParam(paramKey, defaultValue);
    }

    /**
     * 注册配置观察者。
     */
    @Override
    public void addToggleChangeListener(final ToggleConfigProvider.ToggleChangeListener listener) {

        // Each call registers a new wrapper. The null check runs only when Apollo fires, so a null
        // listener still registers a wrapper that does nothing.
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {

                if (listener != null) {
                    listener.onToggleChanged();
                }
            }
        });
    }

    /**
     * 移除配置观察者（当前未实现）。
     */
    @Override
    public void removeToggleChangeListener(ToggleConfigProvider.ToggleChangeListener listener) {

    }
}
