/*
 * Implements the city data source on top of BaseModel. fetchCities builds a parameter map, expands
 * it with RequestParamsUtil and calls CityRpcService at the base URL, handing the response
 * straight to the caller's listener. saveCities and getCachedCities share one SharedPreferences
 * file named after this class and one key, and store the RpcCities as Gson JSON. fetchCities does
 * not save its result, so the cache changes only when saveCities is called.
 */
package com.sdk.address.city.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.util.SystemUtil;
import com.google.gson.Gson;
import com.sdk.address.util.ServiceUrls;
import com.sdk.address.util.RequestParamsUtil;
import com.sdk.poibase.RequestCallback;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.model.city.CityRpcService;
import com.sdk.poibase.model.city.RpcCities;

import java.util.HashMap;

public class CityDataSourceImpl extends BaseModel implements CityDataSource {
    private final String cacheKey;

    public CityDataSourceImpl(Context context) {
        super(context);
        // The key embeds the app version name and code, so after an upgrade the older entry is not
        // read and getCachedCities returns null until saveCities runs again.
        cacheKey = "cityListKey_of_" + SystemUtil.getVersion() + "_" + SystemUtil.getVersionCode();
    }

    @Override
    public void fetchCities(int version, int accessKey, RequestCallback<RpcCities> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // if_version is fixed at 1, while getcity_version passes the caller's version through
        // unchanged.
        param.put("if_version", 1);
        param.put("getcity_version", version);
        // Only a positive accessKey adds access_key_id.
        if (accessKey > 0) {
            param.put("access_key_id", accessKey);
        }
        createService(CityRpcService.class, ServiceUrls.getBaseUrl())
                .getCityList(RequestParamsUtil.buildParams(getContext(), param), listener);
    }

    @Override
    public void saveCities(RpcCities rpcCities) {
        try {
            // Any failure while writing is swallowed, so a save can be lost without notice;
            // apply() also writes asynchronously.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
            sharedPreferences.edit().putString(cacheKey, new Gson().toJson(rpcCities)).apply();
        } catch (Exception e) {

        }
    }

    @Override
    public RpcCities getCachedCities() {
        try {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences(this.getClass().getName(), Context.MODE_PRIVATE);
            // With no stored entry getString yields null and Gson returns null for it; malformed
            // JSON or any other exception also ends in null.
            return new Gson().fromJson(sharedPreferences.getString(cacheKey, null), RpcCities.class);
        } catch (Exception e) {
            return null;
        }
    }
}
