/*
 * Declares the retry operations: listener registration, retrying one request, and retrying the
 * pending stored requests.
 */
package com.didichuxing.tracklib.cache.retry;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

public interface RetryController {
    void registerNetworkListener();

    void retryRequest(BaseRequest baseRequest);

    void retryPendingRequests();
}
