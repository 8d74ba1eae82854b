package com.didi.sdk.business.config;

import com.didi.sdk.business.api.ConfigServiceProvider;
import com.didi.sdk.business.api.RemoteConfigManager;
import com.didi.sdk.business.api.RemoteConfigParams;
import com.didi.sdk.business.config.api.BizServerConfigBiz;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.service.ServiceLoader;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The app's config service: asks the server set by the remote config's start
 * ({@code ConfigInitHelper}) for the config, hands it to every registered config receiver, then to
 * the caller's callback. Before that start there is no server to ask and the request fails.
 */
@ServiceProvider(value = ConfigServiceProvider.class)
public class ConfigServiceProviderImpl implements ConfigServiceProvider {

    static final int ERROR_NOT_STARTED = -1;

    @Override
    public void requestConfig(final Request.Callback callback) {
        RemoteConfigParams params = RemoteConfigManager.getInstance().getParams();
        if (params == null) {
            if (callback != null) {
                callback.onFail(ERROR_NOT_STARTED, "remote config not started");
            }
            return;
        }
        BizServerConfigBiz.Companion.doGetConfig(params.getBaseUrl(), params.getPath(), new NetRequestCallback<String>() {
            @Override
            public void onReceiveResponse(String id, String response) {
                Config config = new Config(response);
                for (Config.Receiver receiver : ServiceLoader.load(Config.Receiver.class)) {
                    receiver.onReceive(config);
                }
                if (callback != null) {
                    callback.onSuccess(config);
                }
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                if (callback != null) {
                    callback.onFail(error == null ? ERROR_NOT_STARTED : error.errno, error == null ? null : error.errmsg);
                }
            }
        });
    }
}
