package com.didichuxing.tracklib.cache.database;

import android.content.Context;

import java.util.List;

/**
 * The track kit: the store of cached requests; queries answer on the store's thread.
 */
public interface RequestDao {
    void init(Context context);

    void insert(Request request);

    void delete(Request request);

    void update(Request request);

    void query(int requestId, QueryCallback callback);

    /** The oldest rows first, of higher priority first, at most limit of them. */
    void queryAll(int limit, QueryCallback callback);

    interface QueryCallback {
        void onResult(List<Request> requests);
    }
}
