// Part of the business kit: reads the registered LocationApi for the kit's location facades; 0 and
// "" while no location service is registered.
package com.didi.sdk.business.api;

final class Locations {
    private Locations() {
    }

    static double lat() {
        LocationApi api = LocationApi.getInstance();
        return api == null ? 0D : api.getLatitude();
    }

    static double lng() {
        LocationApi api = LocationApi.getInstance();
        return api == null ? 0D : api.getLongitude();
    }

    static String cityId() {
        LocationApi api = LocationApi.getInstance();
        String id = api == null ? null : api.getCityId();
        return id == null ? "" : id;
    }

    static int cityIdAsInt() {
        LocationApi api = LocationApi.getInstance();
        return api == null ? 0 : api.getCityIdAsInt();
    }
}
