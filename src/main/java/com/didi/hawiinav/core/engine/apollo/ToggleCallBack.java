/*
 * Native-facing callback that turns a toggle name from bytes into an Apollo SDK toggle wrapped as
 * a ToggleImpl; getPtr exposes the native pointer used when registering it.
 */
package com.didi.hawiinav.core.engine.apollo;

import com.didi.hawiinav.swig.ApolloCallBack;
import com.didi.hawiinav.swig.ApolloToggle;

public class ToggleCallBack extends ApolloCallBack {

    @Override
    public ApolloToggle getToggle(byte[] toggle_name) {
        // A null name yields null instead of a wrapper.
        if (toggle_name == null) return null;
        String strToggleName = new String(toggle_name);
        com.didichuxing.apollo.sdk.ApolloToggle toggle = com.didichuxing.apollo.sdk.ApolloConfigs.parse(strToggleName);
        return new ToggleImpl(toggle);
    }

    public long getPtr() {
        return this.getCPtr(this);
    }
}
