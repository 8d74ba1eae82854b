/*
 * Keeps the last valid side bar data in memory and as JSON in a named preference store, so the
 * side bar can still be filled when a fetch fails. The single instance is created lazily through
 * the holder class and registers for login changes when it is built. Each successful login drops
 * both copies.
 */
package com.didi.sdk.business.core.home.component.widgets.sidebar;

import android.text.TextUtils;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceStore;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.google.gson.Gson;

public class SideBarCache implements BusinessApi.LoginListener {

    private static final String CACHE_NAME = "HH_HOME_SIDE_BAR_RESPONSE_CACHE_NAME";

    private static final String RESPONSE_KEY = "HH_HOME_SIDE_BAR_RESPONSE_KEY";
    private final PreferenceStore.Cache cache;
    private HomeDInfoResponse.Data response;

    private SideBarCache() {
        cache = PreferenceFactory.getInstance().getPreference(CACHE_NAME);
        AppInfo.getInstance().addLoginStateListener(isLogin -> {
            if (isLogin) {
                onPreLoginSucceed();
            }
        });
    }

    @Override
    public void onPreLoginSucceed() {
        response = null;
        clearCache();
    }

    private static class Holder {
        private static final SideBarCache INSTANCE = new SideBarCache();
    }

    public static SideBarCache getInstance() {
        return Holder.INSTANCE;
    }

    void saveResponse(HomeDInfoResponse.Data response) {
        // Comparing the JSON forms skips the store write when the new data serializes the same as
        // the data already held in memory.
        if (TextUtils.equals(new Gson().toJson(response), new Gson().toJson(this.response))) {
            return;
        }
        this.response = response;
        cache.put(RESPONSE_KEY, new Gson().toJson(response));
    }

    public HomeDInfoResponse.Data getResponse() {
        if (response != null) {
            return response;
        }
        // When nothing is stored this returns null. The parsed result is not kept in memory, so
        // each call parses the string again.
        return new Gson().fromJson(cache.get(RESPONSE_KEY, null), HomeDInfoResponse.Data.class);
    }

    public void clearCache() {
        // Clears the whole named store, not only the response key.
        cache.clear();
    }
}
