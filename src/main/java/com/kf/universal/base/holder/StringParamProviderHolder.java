/*
 * Holds a single StringParamProvider in a static field that setProvider writes and getProvider
 * reads; any read before a set returns null.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.param.provider.StringParamProvider;

/**
 * 参数提供者持有者
 */
public class StringParamProviderHolder {
    private static StringParamProvider provider;
    public static StringParamProvider getProvider() {
        return provider;
    }

    /**
     * 设置参数提供者
     *
     * @param provider 参数提供者
     */
    public static void setProvider(StringParamProvider provider) {
        StringParamProviderHolder.provider = provider;
    }
}
