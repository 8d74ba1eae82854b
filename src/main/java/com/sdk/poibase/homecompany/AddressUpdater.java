package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcService;
import com.peltelin.driver.app.AppConfig;
import com.sdk.poibase.BaseModel;
import com.sdk.poibase.PoiApi;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.store.KeyValueStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the user's home (address type 3) and company (type 4): each change is saved at once in
 * HomeCompanyStorage, so it is read back at once, and then sent to the POI service.
 */
public class AddressUpdater {
    static final int TYPE_HOME = 3;
    static final int TYPE_COMPANY = 4;
    private static final String switchKeyPrefix = "home_and_company_switch_key_";

    private static volatile AddressUpdater instance;
    private final Context context;

    private AddressUpdater(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AddressUpdater getInstance(Context context) {
        if (instance == null) {
            synchronized (AddressUpdater.class) {
                if (instance == null) {
                    instance = new AddressUpdater(context);
                }
            }
        }
        return instance;
    }

    /** The saved home and company of the user, and whether the user lets them be suggested. */
    public AddressModel getHomeAndCompany(String userId) {
        return new AddressModel(HomeCompanyStorage.getHomePoi(context, userId),
                HomeCompanyStorage.getCompanyPoi(context, userId),
                KeyValueStore.getInstance(context).getBoolean(switchKeyPrefix + userId, true));
    }

    /** Saves the home or the company (by param.addressType) and sends it; false if nothing is saved. */
    public boolean syncAddress(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback) {
        String userId = param.getUserId();
        if (TextUtils.isEmpty(userId) || poi == null || poi.base_info == null) {
            return false;
        }
        Map<String, Object> request = request(param);
        if (param.addressType == TYPE_HOME) {
            HomeCompanyStorage.setHomePoi(context, userId, poi);
            request.put("home", poi);
        } else if (param.addressType == TYPE_COMPANY) {
            HomeCompanyStorage.setCompanyPoi(context, userId, poi);
            request.put("company", poi);
        } else {
            return false;
        }
        api().updateHomeAndCompany(request, forward(callback));
        return true;
    }

    /** Saves both addresses and sends them; with neither given, both are deleted. */
    public boolean syncHomeAndCompany(PoiSelectParam param, RpcPoi home, RpcPoi company,
                                      ResultCallback<HttpResultBase> callback) {
        String userId = param.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        HomeCompanyStorage.setHomePoi(context, userId, home);
        HomeCompanyStorage.setCompanyPoi(context, userId, company);
        Map<String, Object> request = request(param);
        if (home == null && company == null) {
            api().deleteHomeAndCompany(request, forward(callback));
            return true;
        }
        request.put("home", home);
        request.put("company", company);
        api().updateHomeAndCompany(request, forward(callback));
        return true;
    }

    /** Deletes the home or the company (by param.addressType), here and on the server. */
    public boolean deleteAddress(PoiSelectParam param, ResultCallback<HttpResultBase> callback) {
        String userId = param.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        if (param.addressType == TYPE_HOME) {
            HomeCompanyStorage.clearHomePoi(context, userId);
        } else if (param.addressType == TYPE_COMPANY) {
            HomeCompanyStorage.clearCompanyPoi(context, userId);
        } else {
            return false;
        }
        Map<String, Object> request = request(param);
        request.put("place_type", param.addressType);
        api().deleteHomeAndCompany(request, forward(callback));
        return true;
    }

    /** Turns the suggestion of home and company on or off for the user, here and on the server. */
    public void batchUpdateSync(PoiSelectParam param, boolean switchOn, final BatchUpdateCallback callback) {
        KeyValueStore.getInstance(context).putBoolean(switchKeyPrefix + param.getUserId(), switchOn);
        Map<String, Object> body = new HashMap<>();
        body.put("switch", switchOn ? 1 : 0);
        api().batchUpdateHcInfo(request(param), body, new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result == null ? new BatchUpdateResult(-1, "")
                            : new BatchUpdateResult(result.errno, result.errmsg));
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    private Map<String, Object> request(PoiSelectParam param) {
        Map<String, Object> request = param.buildParams(context);
        request.put("user_id", param.getUserId());
        return request;
    }

    private PoiApi api() {
        return new BaseModel(context).createService(PoiApi.class, AppConfig.getHost());
    }

    private static RpcService.Callback<HttpResultBase> forward(
            final ResultCallback<HttpResultBase> callback) {
        return new RpcService.Callback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        };
    }
}
