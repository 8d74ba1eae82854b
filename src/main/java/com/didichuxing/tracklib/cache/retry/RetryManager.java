/*
 * Re-sends stored network requests that failed earlier, either one at a time or in batches when
 * the device regains the network. retryRequest finds the stored row for a live request and
 * schedules a delayed resend. retryPendingRequests, also fired by the connectivity listener, pulls
 * a batch of stored rows, turns each back into a typed request through retryByApi and
 * retryWithClass, and resends it. Both paths end in resend, which reloads attached file bytes from
 * the KV store, dispatches the request, and bumps and saves the row's retry count. Rows at their
 * retry limit are dropped instead of sent.
 */
package com.didichuxing.tracklib.cache.retry;

import android.text.TextUtils;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.RequestDao;
import com.didichuxing.tracklib.cache.network.NetworkManager;
import com.didichuxing.tracklib.cache.network.NetworkState;
import com.didichuxing.tracklib.cache.store.RequestCache;
import com.didichuxing.tracklib.cache.store.RequestCacheManager;
import com.didichuxing.tracklib.component.http.ErrorBean;
import com.didichuxing.tracklib.component.http.HttpCallback;
import com.didichuxing.tracklib.component.http.HttpService;
import com.didichuxing.tracklib.component.http.model.UploadFile;
import com.didichuxing.tracklib.component.http.model.request.BaseRequest;
import com.didichuxing.tracklib.component.http.model.request.CollisionReportRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionEndRequest;
import com.didichuxing.tracklib.component.http.model.request.DistractionExemptRequest;
import com.didichuxing.tracklib.component.http.model.request.DriverInfoReportRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.GpsWithImuUploadRequest;
import com.didichuxing.tracklib.component.http.model.request.JoltReportResquest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStartRequest;
import com.didichuxing.tracklib.component.http.model.request.JourneyStopRequest;
import com.didichuxing.tracklib.component.http.model.request.KopTimeRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportRequest;
import com.didichuxing.tracklib.component.http.model.request.RiskReportSeriesRequest;
import com.didichuxing.tracklib.component.http.model.request.UploadRiskRequest;
import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.util.KeyUtils;
import com.didichuxing.tracklib.util.KvStore;
import com.didichuxing.tracklib.util.RetryConfig;
import com.didichuxing.tracklib.util.SecurityLog;
import com.didichuxing.tracklib.util.ThreadUtils;
import com.google.gson.Gson;
import com.lorsavia.dss.codec.StringCodec;
import com.lorsavia.wanxiang.jolt.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetryManager implements RetryController {

    private static final String TAG = "RetryManager";

    /**
     * Shared request store; its query callbacks drive both retry paths, and resend writes the
     * updated retry count back to it.
     */
    private final RequestCache database = RequestCacheManager.getInstance();
    /**
     * Consulted before every send so nothing is resent while offline.
     */
    private final NetworkState networkManager = NetworkManager.getInstance();
    private final Gson gson = new Gson();

    /**
     * Turns a regained connection into a batch retry, gated by RetryConfig.isEnabled(); losing the
     * connection needs no action because each send path checks isConnected itself.
     */
    private final NetworkState.Listener networkListener = new NetworkState.Listener() {
        @Override
        public void onConnected() {
            if (RetryConfig.isEnabled()) {
                retryPendingRequests();
            }
        }

        @Override
        public void onDisconnected() {

        }
    };

    /**
     * Private so the instance from SingletonHolder is the only one; the fields above are bound to
     * other singletons when it is built.
     */
    private RetryManager() {
    }

    @Override
    public void registerNetworkListener() {
        // Reconnect-driven retries happen only after this has been called; until then
        // retryPendingRequests runs only when called directly.
        networkManager.addListener(networkListener);
    }

    @Override
    public void retryRequest(final BaseRequest baseRequest) {
        if (baseRequest == null) {
            SecurityLog.error(TAG, "baseRequest is null");
            return;
        }

        // The lookup matches the live request to its stored row and reports through a callback, so
        // everything below runs when the result arrives.
        database.queryRequest(baseRequest, new RequestDao.QueryCallback() {
            @Override
            public void onResult(List<Request> requests) {
                if (CollectionUtils.isEmpty(requests)) {
                    return;
                }

                // Only the first matching row is used.
                final Request request = requests.get(0);

                // Example: with maxRetryCount 3 and retryCount 3 the row is deleted without
                // sending; with retryCount 2 one more send happens, reported as attempt 3.
                if (request.retryCount >= request.maxRetryCount) {
                    SecurityLog.info(TAG, "request retryCount >= maxRetryCount, api: " + request.api);
                    database.deleteRequest(baseRequest);
                    return;
                }

                // The send is deferred by the row's retryInterval, so connectivity and the HTTP
                // queue are checked when it fires rather than now.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!networkManager.isConnected()) {
                            return;
                        }

                        // Skips the send when the same requestId is already queued, so one request
                        // is not in flight twice.
                        if (HttpService.isRequestInQueue(request.requestId)) {
                            SecurityLog.info(TAG, "request already in queue, api: " + request.api);
                            return;
                        }

                        // Resends the caller's request object as is; only the batch path rebuilds
                        // requests from stored JSON.
                        resend(baseRequest, request);
                    }
                }, request.retryInterval);
            }
        });
    }

    @Override
    public void retryPendingRequests() {
        if (!networkManager.isConnected()) {
            return;
        }

        // Reads a batch of stored rows, passing 10 to the query.
        database.queryRequests(10, new RequestDao.QueryCallback() {
            @Override
            public void onResult(List<Request> requests) {
                if (CollectionUtils.isEmpty(requests)) {
                    return;
                }

                // Connectivity is checked again because it may have changed while the query ran.
                if (!networkManager.isConnected()) {
                    return;
                }

                for (Request request : requests) {
                    // Exhausted rows are removed here, so each pass also prunes the store; unlike
                    // retryRequest this path calls removeRequest with the stored row.
                    if (request.retryCount >= request.maxRetryCount) {
                        SecurityLog.info(TAG, "request retryCount >= maxRetryCount, api: " + request.api);
                        database.removeRequest(request);
                        continue;
                    }

                    // A row already in the HTTP queue is left for that send to finish.
                    if (HttpService.isRequestInQueue(request.requestId)) {
                        SecurityLog.info(TAG, "request already in queue, api: " + request.api);
                        continue;
                    }

                    // Stored rows carry only JSON, so each is first turned back into a typed
                    // request.
                    retryByApi(request);
                }
            }
        });
    }

    /**
     * Sends savedRequest once more, with files if any survive in the KV store, and records the
     * attempt on the stored row.
     */
    private void resend(BaseRequest baseRequest, final Request savedRequest) {
        Map<String, UploadFile> filesMap = new HashMap<>();

        // Reload the attached files from the KV store; keys whose data is gone are removed.
        if (!TextUtils.isEmpty(savedRequest.keyNames)) {
            // keyNames and fileNames are parallel comma lists matched by index; the split keeps
            // trailing empty file names, so both have as many entries.
            String[] keyNames = savedRequest.keyNames.split(",");
            String[] fileNames = savedRequest.fileNames.split(",", -1);

            for (int i = 0; i < keyNames.length; i++) {
                String keyName = keyNames[i];
                // Empty entries, such as the middle one in "a,,b", are skipped.
                if (TextUtils.isEmpty(keyName)) {
                    continue;
                }
                // The lookup key is built from the row's createTime followed by the key name.
                String key = KeyUtils.makeKey(savedRequest.createTime + keyName);
                byte[] value = KvStore.getBytes(key);
                SecurityLog.info(TAG, "KV get, key: " + key);

                // A missing or empty value drops that file and clears its key; the request is
                // still sent with whatever files remain.
                if (value == null || value.length <= 0) {
                    KvStore.remove(key);
                    continue;
                }
                UploadFile fileWrapper = new UploadFile(value, value.length);

                // The stored file name is applied only when non-empty, so an empty slot leaves the
                // name unset here.
                if (!TextUtils.isEmpty(fileNames[i])) {
                    fileWrapper.setFileName(fileNames[i]);
                }
                filesMap.put(keyName, fileWrapper);
            }
        }

        SecurityLog.info(TAG, "request retry, api: " + savedRequest.api + ", retryCount: " + (savedRequest.retryCount + 1));

        // Captured before the increment below so both callbacks report the number of this attempt:
        // retryCount 0 gives attempt 1.
        final int attempt = savedRequest.retryCount + 1;

        // If no file data was found, the request goes out through the plain request call instead
        // of requestWithFiles.
        if (filesMap.isEmpty()) {
            HttpService.request(baseRequest, new HttpCallback.Listener<Object>() {
                @Override
                public void onSuccess(Object response) {
                    SecurityLog.info(TAG, "request retry success, api: " + savedRequest.api);
                    // Success is reported with error code -1, failure with the code from
                    // errorBean.
                    OmegaHelper.trackRetryRequestResult(savedRequest.api, attempt, true, -1);
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    SecurityLog.info(TAG, "request retry failure, api: " + savedRequest.api);
                    OmegaHelper.trackRetryRequestResult(savedRequest.api, attempt, false, errorBean.code);
                }
            }, true);
        } else {
            HttpService.requestWithFiles(baseRequest, filesMap, new HttpCallback.Listener<Object>() {
                @Override
                public void onSuccess(Object response) {
                    SecurityLog.info(TAG, "request retry success, api: " + savedRequest.api);
                    OmegaHelper.trackRetryRequestResult(savedRequest.api, attempt, true, -1);
                }

                @Override
                public void onFailure(ErrorBean errorBean) {
                    SecurityLog.info(TAG, "request retry failure, api: " + savedRequest.api);
                    OmegaHelper.trackRetryRequestResult(savedRequest.api, attempt, false, errorBean.code);
                }
            }, true);
        }

        // The count is raised and saved as soon as the send is dispatched, not in the callbacks,
        // so a retry counts toward maxRetryCount whatever its outcome.
        savedRequest.retryCount++;
        database.updateRequest(savedRequest);
    }

    /**
     * Maps the stored api name to the request class Gson needs to rebuild the body; a name not
     * listed leaves classOfT null.
     */
    private void retryByApi(Request request) {
        Class<? extends BaseRequest> classOfT = null;
        switch (request.api) {
            case "pf.dss.heatbeat": {
                classOfT = GpsUploadRequest.class;
                break;
            }
            case "pf.dss.startJourney": {
                classOfT = JourneyStartRequest.class;
                break;
            }
            case "pf.dss.endJourney": {
                classOfT = JourneyStopRequest.class;
                break;
            }
            case "pf.dss.reportRiskBehavior": {
                classOfT = RiskReportRequest.class;
                break;
            }
            case "pf.dss.reportDrivingRisk": {
                classOfT = RiskReportSeriesRequest.class;
                break;
            }
            case "pf.dss.reportCollision": {
                classOfT = CollisionReportRequest.class;
                break;
            }
            case "dss.xuanwu.b.reportBumpAlert": {
                classOfT = JoltReportResquest.class;
                break;
            }
            case "pf.dss.reportDriverInfo": {
                classOfT = DriverInfoReportRequest.class;
                break;
            }
            case "kop.time": {
                classOfT = KopTimeRequest.class;
                break;
            }
            case "pf.dss.distractionExempt": {
                classOfT = DistractionExemptRequest.class;
                break;
            }
            case "pf.dss.endDistraction": {
                classOfT = DistractionEndRequest.class;
                break;
            }
            case "pf.dss.uploadRiskInfo": {
                classOfT = UploadRiskRequest.class;
                break;
            }
            case "pf.dss.heartbeatWithIMU": {
                classOfT = GpsWithImuUploadRequest.class;
                break;
            }
            default: {
                break;
            }
        }

        // A null class is handled in retryWithClass, which logs it and leaves the row in the store
        // untouched.
        retryWithClass(request, classOfT);
    }

    private <T extends BaseRequest> void retryWithClass(Request request, Class<T> classOfT) {
        if (classOfT == null) {
            SecurityLog.error(TAG, "classOfT is null");
            return;
        }

        try {
            // The stored JSON is decoded with StringCodec before Gson parses it into the chosen
            // class.
            BaseRequest baseRequest = gson.fromJson(StringCodec.decode(request.json), classOfT);
            resend(baseRequest, request);
        } catch (Throwable e) {
            e.printStackTrace();
            database.removeRequest(request);
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with class
     * initialisation making that thread-safe.
     */
    private static final class SingletonHolder {
        private static final RetryManager INSTANCE = new RetryManager();
    }

    /**
     * Returned as RetryController so callers see only the three retry operations.
     */
    public static RetryController getInstance() {
        return RetryManager.SingletonHolder.INSTANCE;
    }
}
