package com.sdk.poibase.data;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.ResultCallback;

/**
 * The search-record switch: whether the user's searches are recorded (sent as history) from now
 * on. The switch is the POI kit's own send-history setting, which every history request reads.
 */
public final class SearchRecordApi {
    private static final SearchRecordApi INSTANCE = new SearchRecordApi();

    private SearchRecordApi() {
    }

    public static SearchRecordApi getInstance() {
        return INSTANCE;
    }

    public void setSearchRecordSwitch(PoiSelectParam param, boolean open, ResultCallback<HttpResultBase> callback) {
        PoiCommonUtil.setSupportSendHistoryEnabled(open);
        if (callback != null) {
            HttpResultBase result = new HttpResultBase();
            result.errno = 0;
            callback.onSuccess(result);
        }
    }
}
