package com.sdk.poibase.data;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.ResultCallback;

import java.io.IOException;

/**
 * The search-record switch: whether the user's searches are recorded (sent as history) from now
 * on. It is turned on the server through RecordDataSource; once the server takes it, the POI kit's
 * own send-history setting, which every history request reads, follows.
 */
public final class SearchRecordApi {
    private static final SearchRecordApi INSTANCE = new SearchRecordApi();

    private SearchRecordApi() {
    }

    public static SearchRecordApi getInstance() {
        return INSTANCE;
    }

    public void setSearchRecordSwitch(PoiSelectParam param, final boolean open, final ResultCallback<HttpResultBase> callback) {
        RecordDataSource.getInstance().setRecordEnabled(param, open, new ResultCallback<HttpResultBase>() {
            @Override
            public void onSuccess(HttpResultBase result) {
                if (result != null && result.errno == 0) {
                    PoiCommonUtil.setSupportSendHistoryEnabled(open);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(e);
            }
        });
    }
}
