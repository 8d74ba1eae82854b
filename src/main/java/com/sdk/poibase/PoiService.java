package com.sdk.poibase;

/** The POI requests as PoiBaseFactory hands them out; search is the text search for a query alone. */
public interface PoiService extends PoiBaseApi {
    void search(String query, ResultCallback<com.sdk.poibase.model.recsug.RpcRecSug> callback);
}
