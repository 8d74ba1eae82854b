package com.didi.navi.outer.liveview;

import java.util.List;

/** The navigation kit's data: the road live-view pictures of a route, of the way ahead (pass) and of the place (vn). */
public class RoadLiveViewInfo {
    private String routeId;
    private String traceId;
    private LiveViewData passLiveViewData;
    private LiveViewData vnLiveViewData;

    public String getRouteId() {
        return routeId;
    }

    public String getTraceId() {
        return traceId;
    }

    public LiveViewData getPassLiveViewData() {
        return passLiveViewData;
    }

    public LiveViewData getVnLiveViewData() {
        return vnLiveViewData;
    }

    /** A set of pictures: its title and the pictures' addresses. */
    public static class LiveViewData {
        public String title;
        public List<String> imageUrls;
    }
}
