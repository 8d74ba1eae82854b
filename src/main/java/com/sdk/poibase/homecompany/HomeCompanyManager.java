package com.sdk.poibase.homecompany;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.PoiBaseFactory;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

/**
 * Keeps the home and company that the POI answers carry, per user, in HomeCompanyStorage.
 */
public class HomeCompanyManager {

    private static volatile HomeCompanyManager instance;

    private final Context context;

    private HomeCompanyManager(Context context) {
        this.context = context;
    }

    public static HomeCompanyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeCompanyManager.class) {
                if (instance == null) {
                    instance = new HomeCompanyManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Saves the home and company of an error-free answer for the user; a place the answer leaves
     * out keeps what was saved before.
     */
    public void saveRecommend(RpcRecSug sug, String userId) {
        if (sug == null || sug.errno != 0 || TextUtils.isEmpty(userId)) {
            return;
        }
        if (sug.home_poi != null) {
            HomeCompanyStorage.setHomePoi(context, userId, sug.home_poi);
        }
        if (sug.company_poi != null) {
            HomeCompanyStorage.setCompanyPoi(context, userId, sug.company_poi);
        }
        if (sug.updateTime > 0) {
            HomeCompanyStorage.setUpdateTime(context, userId, sug.updateTime);
        }
        HomeCompanyStorage.setLoaded(context, userId, true);
    }

    /** The user's home and company (type 3 and 4) as common addresses. */
    public RpcCommon getCommonAddress(String userId) {
        return HomeCompanyRepository.getInstance(context).getCommonAddresses(userId);
    }

    /** Sets the place as the param's home or company (its addressType). */
    public boolean updateCommonAddress(PoiSelectParam param, RpcPoi poi, BatchUpdateCallback callback) {
        return HomeCompanyRepository.getInstance(context).updateAddress(param, poi, callback);
    }

    /** Clears the param's home or company (its addressType). */
    public boolean updateCommonAddress(PoiSelectParam param, BatchUpdateCallback callback) {
        return HomeCompanyRepository.getInstance(context).deleteHomeCompany(param, callback);
    }

    /** Home and company kept on the server (the sync switch on), or taken off it when needDelete. */
    public void setDefault(PoiSelectParam param, boolean needDelete, BatchUpdateCallback callback) {
        HomeCompanyRepository.getInstance(context).syncHomeCompany(param, !needDelete, callback);
    }

    /**
     * Asks the server for the param's home and company and keeps them for the user (searchPoi
     * saves the answer here); the callback hears the answer's errno and errmsg, or the failure.
     */
    public void refresh(PoiSelectParam param, final BatchUpdateCallback callback) {
        PoiBaseFactory.create(context).searchPoi(param, new ResultCallback<RpcRecSug>() {
            @Override
            public void onSuccess(RpcRecSug sug) {
                if (callback != null) {
                    callback.onSuccess(sug == null ? new BatchUpdateResult(-1, "")
                            : new BatchUpdateResult(sug.errno, sug.errmsg));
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
}
