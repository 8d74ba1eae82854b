/*
 * Sends one POST to dGetExtraWindowInfo/index for a given resource key and passes the reply to the
 * caller's NetCallback through NetManager. Besides the key, the request carries the business,
 * cooperation mode, phone, car type, IP, network type, screen size, send time and current
 * location. The request is built and sent in a background task, so fetchAd returns at once and
 * every value is read when the task runs, not when fetchAd is called.
 */
package com.peltelin.driver.splash.api;

import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.TimeProvider;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didi.sdk.tools.utils.NetworkUtils;
import com.didi.sdk.tools.utils.ScreenUtils;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.splash.model.AdResponse;

public class AdApi {

    /**
     * 获取启动页 http数据
     *
     * @param resourceName http 模块key名称
     * @param callback     回调函数
     */
    public void fetchAd(final String resourceName, final NetCallback<AdResponse> callback) {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                // send_time drops the last three digits of the clock value through integer
                // division: 1234567 becomes 1234 and then 1234000.
                NetRequest request = new NetRequest.Builder()
                        .setUrl("dGetExtraWindowInfo/index")
                        .setMethod(NetRequestType.POST)
                        .addParam("resource_name", resourceName)
                        .addParam("business_id", AppInfo.getInstance().getBusinessId())
                        .addParam("coop_mode", AppInfo.getInstance().getCoopMode())
                        .addParam("phone", AppInfo.getInstance().getPhone())
                        .addParam("ip", NetworkUtils.getIpAddress(AppContext.getInstance().getContext()))
                        .addParam("width", ScreenUtils.getScreenWidth())
                        .addParam("height", ScreenUtils.getScreenHeight())
                        .addParam("networkType", NetworkUtils.getNetworkType(AppContext.getInstance().getContext()))
                        .addParam("send_time", TimeProvider.getInstance().getClock().now() / 1000L * 1000L)
                        .addParam("car_type", AppInfo.getInstance().getCarType())
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .build();
                // fetchAd reports nothing itself; results and errors reach the caller only through
                // the callback passed here.
                NetManager.getInstance().sendRequest(request, callback);
            }
        });
    }
}
