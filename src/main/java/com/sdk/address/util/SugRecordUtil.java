package com.sdk.address.util;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps the address pages' search records in memory: the latest suggestion response of each kind
 * ("recommend", "suggest") and the recent queries that found results, with their search ids.
 */
public final class SugRecordUtil {

    private static final int MAX_QUERIES = 20;

    private static RpcRecSug lastRecommend;
    private static RpcRecSug lastSuggest;
    private static final Deque<String[]> QUERIES = new ArrayDeque<>();

    private SugRecordUtil() {
    }

    public static synchronized void saveSugRecord(RpcRecSug rpcRecSug, String kind) {
        if ("recommend".equals(kind)) {
            lastRecommend = rpcRecSug;
        } else {
            lastSuggest = rpcRecSug;
        }
    }

    /** Records a query with the search id its results came with, for the address type it searched. */
    public static synchronized void recordQuery(PoiSelectParam param, String query, String searchId) {
        if (param == null || query == null || query.isEmpty()) {
            return;
        }
        QUERIES.addFirst(new String[] {String.valueOf(param.addressType), query, searchId});
        while (QUERIES.size() > MAX_QUERIES) {
            QUERIES.removeLast();
        }
    }
}
