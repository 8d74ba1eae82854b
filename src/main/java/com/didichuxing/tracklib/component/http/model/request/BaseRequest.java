package com.didichuxing.tracklib.component.http.model.request;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request of the track gateway: its public fields are the body, the api names the call. Ids grow
 * from the start time in seconds, so rows cached by an earlier run keep ids of their own.
 */
public abstract class BaseRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public long createTime = System.currentTimeMillis();
    private int requestId = NEXT_ID.incrementAndGet();
    private transient int priority;
    private transient int maxRetryCount = 3;
    private transient long retryInterval = 5000L;

    public abstract String getApi();

    public int getRequestId() {
        return requestId;
    }

    public int getPriority() {
        return priority;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public long getRetryInterval() {
        return retryInterval;
    }
}
