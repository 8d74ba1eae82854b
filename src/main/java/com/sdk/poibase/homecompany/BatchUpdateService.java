package com.sdk.poibase.homecompany;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;

/**
 * 批量更新用户信息服务（首页地址）
 */
public interface BatchUpdateService {

    /**
     * 批量更新首页/公司地址
     *
     * @param param    业务参数
     * @param callback 回调
     */
    void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);
}
