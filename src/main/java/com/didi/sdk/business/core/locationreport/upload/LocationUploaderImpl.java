package com.didi.sdk.business.core.locationreport.upload;

import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetManager;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Posts a location report through the app's HTTP client to the driver location service
 * (dLocReport/index): the points as a JSON array under "locations", the other values as they
 * come; the report went through when the answer's errno is 0.
 */
@ServiceProvider(LocationUploader.class)
public class LocationUploaderImpl implements LocationUploader {
    static final String PATH = "dLocReport/index";

    @Override
    public void upload(List<LocationApi.LocationData> points, Map<String, Object> values, final Callback callback) {
        JsonArray locations = new JsonArray();
        for (LocationApi.LocationData point : points) {
            JsonObject p = new JsonObject();
            p.addProperty("lat", point.getLatitude());
            p.addProperty("lng", point.getLongitude());
            p.addProperty("accuracy", point.getAccuracy());
            p.addProperty("bearing", point.getBearing());
            p.addProperty("speed", point.getSpeed());
            p.addProperty("time", point.getTime());
            p.addProperty("provider", point.getProvider());
            locations.add(p);
        }
        NetRequest request = new NetRequest.Builder()
                .setPath(PATH)
                .setPost(true)
                .withAuth(true)
                .addParam("locations", locations.toString())
                .addParams(values)
                .build();
        NetManager.getInstance().send(request, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                callback.onResult(response != null && response.errno == 0);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                callback.onResult(false);
            }
        });
    }
}
