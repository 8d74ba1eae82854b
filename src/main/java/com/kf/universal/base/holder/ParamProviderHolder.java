/*
 * Keeps one process-wide ParamProvider in a static field: setProvider replaces it, and getProvider
 * returns it, or null before the first set.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.param.provider.ParamProvider;

/**
 * 参数提供者持有者
 * 获取参数提供者
 */
public class ParamProviderHolder {

    private static ParamProvider provider;

    public static ParamProvider getProvider() {
        return provider;
    }

    /**
     * 设置参数提供者
     * @param provider  参数提供者
     */
    public static void setProvider(ParamProvider provider) {
        ParamProviderHolder.provider = provider;
    }
}
