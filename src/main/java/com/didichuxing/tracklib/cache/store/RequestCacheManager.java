package com.didichuxing.tracklib.cache.store;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDao;
import com.didichuxing.tracklib.cache.database.RequestDaoImpl;
import com.didichuxing.tracklib.cache.manager.CacheApi;
import com.didichuxing.tracklib.cache.manager.CacheManager;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

/**
 * The track kit: the retry engine's view of the request cache, handed on to CacheManager and its store.
 */
public class RequestCacheManager implements RequestCache {
    private static final RequestCacheManager INSTANCE = new RequestCacheManager();
    private final CacheApi cache = CacheManager.getInstance();

    public static RequestCache getInstance() {
        return INSTANCE;
    }

    @Override
    public void queryRequest(BaseRequest request, RequestDao.QueryCallback callback) {
        cache.queryRequests(request, callback);
    }

    @Override
    public void queryRequests(int limit, RequestDao.QueryCallback callback) {
        RequestDaoImpl.getInstance().queryAll(limit, callback);
    }

    @Override
    public void deleteRequest(BaseRequest request) {
        cache.deleteRequest(request);
    }

    @Override
    public void removeRequest(Request request) {
        cache.deleteRequest(request);
    }

    @Override
    public void updateRequest(Request request) {
        cache.updateRequest(request);
    }
}
