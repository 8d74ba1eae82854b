/*
 * Registers with the foundation service loader as a provider of the interface named in its
 * annotation, and answers that interface's single Context-taking query by returning
 * SettingConfigManager's enabled flag.
 */
package com.didi.map.setting.sdk.spi;

import android.content.Context;

import com.didi.map.setting.sdk.SettingConfigManager;

@com.didichuxing.foundation.spi.annotation.ServiceProvider(com.weltetor.hundredthirtysixqveafzck.hundredthirtysixqveafzck.hundredthirtysixqveafzck.hundredthirtysixgazjqjmf.class)
public class ApolloSettingsChecker
        implements com.weltetor.hundredthirtysixqveafzck.hundredthirtysixqveafzck.hundredthirtysixqveafzck.hundredthirtysixgazjqjmf {

    @Override
    public boolean hundredthirtysixqveafzck(Context context) {
        return SettingConfigManager.getInstance(context).isEnabled();
    }
}
