package com.sdk.poibase.data;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpCallback;
import com.sdk.poibase.model.HttpResultBase;

import java.io.IOException;

/**
 * The user's search records on the server: the switch that keeps them, turned through the record
 * sync of PoiBaseLibDataManager (on, the records not yet sent go with it).
 */
public final class RecordDataSource {

    private static final RecordDataSource INSTANCE = new RecordDataSource();

    private RecordDataSource() {
    }

    public static RecordDataSource getInstance() {
        return INSTANCE;
    }

    public void setRecordEnabled(PoiSelectParam param, boolean enabled, final ResultCallback<HttpResultBase> callback) {
        PoiBaseLibDataManager.getInstance().syncPoiListForRec(param, enabled, new HttpCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }
}
