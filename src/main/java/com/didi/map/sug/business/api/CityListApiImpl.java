/*
 * Sends city-list requests through RPC services that the base model's getService builds for a
 * given host. fetchCityList takes its host from the driver info when that carries a non-empty
 * cityListHost, otherwise from the shared HostConfig API host, and then calls the production or
 * dev query method according to HostConfig's online flag. Its request map comes from
 * buildCommonParams, which gathers app, device, network and last-location data plus driver
 * credentials. The three city lookups forward caller-built parameter maps unchanged to the same
 * interface at the API host.
 */
package com.didi.map.sug.business.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.sug.HostConfig;
import com.didi.map.sug.business.data.CityListResponse;
import com.didi.map.sug.business.data.SugCityResult;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.BaseRpcModel;
import com.didi.map.sug.net.ResultCallback;
import com.didi.map.sug.utils.AppInfoUtil;
import com.didi.map.sug.utils.DeviceUtil;
import com.didi.map.sug.utils.LocationUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.util.NetworkUtil;
import com.didichuxing.security.safecollector.SystemInfoCollector;

import java.util.HashMap;

public class CityListApiImpl extends BaseRpcModel implements CityListApi {


    public CityListApiImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchCityList(int type, SugDriverInfo driverInfo, ResultCallback<CityListResponse> callback) {
        String cityListUrl;
        // A driver-supplied host wins even in dev mode; a null driverInfo or an empty cityListHost
        // falls back to the configured API host.
        if(driverInfo != null && !TextUtils.isEmpty(driverInfo.cityListHost)){
            cityListUrl = driverInfo.cityListHost;
        } else {
            cityListUrl = HostConfig.getInstance().getApiHost();
        }

        // The online flag picks the RPC method independently of the host chosen above, so a custom
        // cityListHost receives whichever query variant matches the current mode.
        if(HostConfig.getInstance().isOnline()) {
            getService(CityListRpcApi.class, cityListUrl)
                    .queryCityList(buildCommonParams(driverInfo), callback);
        } else {
            getService(CityListRpcApi.class, cityListUrl)
                    .queryCityListDev(buildCommonParams(driverInfo), callback);
        }

    }

    /**
     * These lookups ignore any driver host and always use the API host of the current mode.
     */
    @Override
    public void getCities(HashMap<String, Object> param, RpcService.Callback<SugCityResult> callback) {
        getService(CityListApi.class, HostConfig.getInstance().getApiHost()).getCities(param, callback);
    }

    @Override
    public void getGeoCities(HashMap<String, Object> param, RpcService.Callback<SugCityResult> callback) {
        getService(CityListApi.class, HostConfig.getInstance().getApiHost()).getGeoCities(param, callback);
    }

    @Override
    public void getDriverCityList(HashMap<String, Object> param, RpcService.Callback<SugCityResult> callback) {
        getService(CityListApi.class, HostConfig.getInstance().getApiHost()).getDriverCityList(param, callback);
    }

    /**
     * Builds a fresh map on each call, so the two fetchCityList branches never share or mutate one
     * instance.
     */
    private HashMap<String, Object> buildCommonParams(SugDriverInfo driverInfo) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("app_version", AppInfoUtil.getVersionName(getContext()));
        map.put("imei", DeviceUtil.getImei(getContext()));
        map.put("mobile_type", DeviceUtil.getMobileType(getContext()));
        map.put("os_version", SystemInfoCollector.getOsVersion());
        map.put("network_type", NetworkUtil.getNetworkType(getContext()));
        DIDILocation gpsLoc = LocationUtil.getLastLocation(getContext());
        // Latitude and longitude are left out entirely when no last location exists, rather than
        // being sent as zero.
        if(gpsLoc != null) {
            map.put("lat", gpsLoc.getLatitude());
            map.put("lng", gpsLoc.getLongitude());
        }
        map.put("os_type", "android");
        map.put("map_type", "soso");
        map.put("lang", "zh-CN");

        // Without driver info the map carries no credential keys; with it, each key is put even
        // when its field is null, since HashMap accepts null values.
        if(driverInfo != null) {
            map.put("token", driverInfo.token);
            map.put("access_key_id", driverInfo.accessKeyId);
            map.put("company_id", driverInfo.companyId);
            map.put("channel", driverInfo.appMarketChannel);
            map.put("case_id", driverInfo.caseId);
        }

        return map;
    }
}
