package com.didichuxing.tracklib.cache.manager;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDao;
import com.didichuxing.tracklib.component.http.model.Attachment;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

import java.util.Map;

/**
 * 缓存管理
 */
public interface CacheApi {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 缓存一条请求
     */
    void insertRequest(BaseRequest request);

    /**
     * 缓存一条请求及其附件
     */
    void insertRequest(BaseRequest request, Map<String, Attachment> attachments);

    /**
     * 根据id删除缓存的请求
     */
    void deleteRequest(BaseRequest request);

    /**
     * 删除一条请求
     */
    void deleteRequest(Request request);

    /**
     * 更新一条缓存的请求
     */
    void updateRequest(Request request);

    /**
     * 查询出缓存的请求
     * @param request 请求的实例，根据其id从缓存中查询
     * @param callback 回调
     */
    void queryRequests(BaseRequest request, RequestDao.QueryCallback callback);

    /**
     * 查询出缓存的请求
     * @param requestId 请求的id
     * @param callback 回调
     */
    void queryRequests(int requestId, RequestDao.QueryCallback callback);
}
