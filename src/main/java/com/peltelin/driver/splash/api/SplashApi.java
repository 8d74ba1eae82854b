/*
 * Turns the ad endpoint's reply for the start-page key into a SplashResponse. AdApi sends the
 * request, and an inner callback keeps only the splash list when the reply succeeded and forwards
 * everything else as an error. This class and AdApi both move to a background task, so the request
 * runs two scheduled steps after fetchSplash returns.
 */
package com.peltelin.driver.splash.api;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.splash.model.AdResponse;
import com.peltelin.driver.splash.model.SplashResponse;

/**
 * 1) API 请求数据 开机页引导页相关模块
 * 2) 内部调用AdApi请求数据
 */
public class SplashApi {
    /**
     * The key matches the serialized name of AdResponse.Data.splash, which is where the reply's
     * list for it is read from.
     */
    private interface Keys {
        String SPLASH_START_PAGE = "d_swan_startpage";
    }

    /**
     * 获取启动页 http数据 d_swan_startpage
     *
     * @param callback 回调函数
     */
    public void fetchSplash(final NetCallback<SplashResponse> callback) {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                AdApi adApi = new AdApi();
                // The callback names AdResponse, so the reply is parsed as one.
                adApi.fetchAd(Keys.SPLASH_START_PAGE, new NetCallback<AdResponse>() {
                    @Override
                    public void onReceiveResponse(String requestId, AdResponse response) {
                        handleAdResponse(requestId, response);
                    }

                    // Transport errors are passed on to the caller's callback.
                    @Override
                    public void onReceiveError(String requestId, BaseNetResponse response) {
                        callback.onReceiveError(requestId, response);
                    }

                    public void handleAdResponse(String requestId, AdResponse response) {
                        // A null response, a nonzero errno or null data goes to the error path; a
                        // successful reply whose splash list is null or empty still succeeds, and
                        // hasEntities then reports false.
                        if (response != null && response.errno == 0 && response.data != null) {
                            SplashResponse splashResponse = new SplashResponse();
                            splashResponse.entities = response.data.splash;
                            callback.onReceiveResponse(requestId, splashResponse);
                        } else {
                            // The AdResponse, which may be null here, is passed as the
                            // BaseNetResponse so the caller sees its errno and errmsg.
                            callback.onReceiveError(requestId, response);
                        }
                    }
                });
            }
        });
    }
}
