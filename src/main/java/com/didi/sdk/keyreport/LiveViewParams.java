package com.didi.sdk.keyreport;

import java.io.Serializable;
import java.util.List;

/**
 * What the live-view gallery shows of a place: its photos (day ones first by day, night ones first by
 * night) and title, and who asks for them (driver, order, place, scene, device and trace) as its
 * requests name them.
 */
public class LiveViewParams implements Serializable {
    public boolean isNight;
    public String uid;
    public String orderId;
    public String poiId;
    public String photoKey;
    public String scene;
    public String title;
    public List<String> photoUrls;
    public String token;
    public String productId;
    public String cityId;
    public String traceId;
    public String deviceId;
    public String extra;
}
