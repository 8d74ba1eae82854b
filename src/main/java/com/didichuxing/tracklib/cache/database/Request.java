package com.didichuxing.tracklib.cache.database;

/**
 * The track kit: a cached gateway request, one row of the request table.
 */
public class Request {
    public long id;
    public long createTime;
    public String api;
    public String json;
    public int requestId;
    public int priority;
    public int retryCount;
    public int maxRetryCount;
    public long retryInterval;
    public String keyNames = "";
    public String fileNames = "";
}
