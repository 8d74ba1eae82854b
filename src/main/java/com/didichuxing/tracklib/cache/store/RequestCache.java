package com.didichuxing.tracklib.cache.store;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDao;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

/**
 * The track kit: the cache of requests as the retry engine sees it.
 */
public interface RequestCache {
    void queryRequest(BaseRequest request, RequestDao.QueryCallback callback);

    void queryRequests(int limit, RequestDao.QueryCallback callback);

    void deleteRequest(BaseRequest request);

    void removeRequest(Request request);

    void updateRequest(Request request);
}
