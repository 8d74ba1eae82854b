package com.didi.sdk.business.core.locationreport.upload;

import com.didi.sdk.business.api.LocationApi;
import com.didichuxing.foundation.spi.annotation.Service;

import java.util.List;
import java.util.Map;

/**
 * Sends one location report to the backend; the registry names LocationUploaderImpl as its
 * provider, found through ServiceLoader.
 */
@Service
public interface LocationUploader {

    /**
     * Uploads the points (oldest first) with the report's other values; the callback hears the
     * outcome on the main thread.
     */
    void upload(List<LocationApi.LocationData> points, Map<String, Object> values, Callback callback);

    interface Callback {
        void onResult(boolean success);
    }
}
