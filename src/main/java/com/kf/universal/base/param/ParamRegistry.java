/*
 * Registers provider objects that other code later reads back through the two holder classes, and
 * getInstance obtains the instance from ServiceLocator. Registering a ParamProvider stores a
 * wrapper, so each getParams call builds a fresh map that has a token entry with the registered
 * provider's params merged on top. A StringParamProvider is stored as given.
 */
package com.kf.universal.base.param;

import android.content.Context;

import com.kf.universal.base.holder.ParamProviderHolder;
import com.kf.universal.base.holder.StringParamProviderHolder;
import com.kf.universal.base.param.provider.ParamProvider;
import com.kf.universal.base.param.provider.StringParamProvider;

import java.util.HashMap;

/**
 * 公共参数注册器，可以注册token等于{@link ParamProvider}对象，
 * 这些会即时更新。
 */
public class ParamRegistry {

    private ParamRegistry() {
    }

    /**
     * 返回{@link ParamRegistry}实例
     * @return  {@link ParamRegistry}
     */
    public static ParamRegistry getInstance() {
        return com.kf.universal.base.service.ServiceLocator.getService(ParamRegistry.class);
    }

    /**
     * 注册{@link ParamProvider}对象。
     * @param provider  ParamProvider对象
     */
    public void register(final ParamProvider provider) {
        ParamProviderHolder.setProvider(new ParamProvider() {
            @Override
            public HashMap<String, Object> getParams(Context context) {
                HashMap<String, Object> params = new HashMap<>();
                // The token is put first, so a "token" key in the provider's own map overrides it
                // through putAll.
                params.put("token", getToken(context));
                HashMap<String, Object> paramsFromProvider = provider == null ? null :
                        provider.getParams(context);
                if (paramsFromProvider != null) {
                    params.putAll(paramsFromProvider);
                }
                return params;
            }

            @Override
            public String getToken(Context context) {
                // With a null provider the token is an empty string, and getParams returns a map
                // that holds only that token.
                return provider == null ? "" : provider.getToken(context);
            }
        });
    }

    /**
     * 注册{@link StringParamProvider}对象。
     * @param provider StringParamProvider
     */
    public void register(StringParamProvider provider) {
        StringParamProviderHolder.setProvider(provider);
    }

}
