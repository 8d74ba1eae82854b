package com.didi.nav.sdk.driver.data.event;

/** The passenger picked one of the routes offered: its id, and the end it leads to when it names one (null otherwise). */
public class PassengerRoutesEvent {
    private final String routeId;
    private final Long lat;
    private final Long lng;
    private final String name;

    public PassengerRoutesEvent(String routeId, Long lat, Long lng, String name) {
        this.routeId = routeId;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
    }

    public String getRouteId() {
        return routeId;
    }

    public Long getLat() {
        return lat;
    }

    public Long getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }
}
