// The business kit's ProviderHolder: the driver's position and city id as the registered location
// service knows them, and the host's city settings, which name where a city id is looked up; no
// host sets them here, so there are none.
package com.didi.sdk.business.api;

public final class ProviderHolder {
    private static final ProviderHolder INSTANCE = new ProviderHolder();

    private ProviderHolder() {
    }

    public static ProviderHolder getInstance() {
        return INSTANCE;
    }

    public CitySettings getCityInfo() {
        return null;
    }

    public String getCityId() {
        return Locations.cityId();
    }

    /** Null while no location service is registered or it has no position. */
    public LocationServiceProvider.LatLng getLatLng() {
        LocationApi api = LocationApi.getInstance();
        LocationTypes.LatLngPoint point = api == null ? null : api.getLatLng();
        return point == null ? null : new LocationServiceProvider.LatLng(point.lat, point.lng);
    }

    public interface CitySettings {
        Address getAddress();
    }

    public interface Address {
        Detail getDetail();
    }

    public interface Detail {
        String getCityId();

        String getCityName();

        boolean isNeedCounty();
    }
}
