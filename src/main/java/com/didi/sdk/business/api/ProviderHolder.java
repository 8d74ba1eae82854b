// The business kit's ProviderHolder: the driver's position and city id as the registered location
// service knows them, and the host's city settings, which name where a city id is looked up.
package com.didi.sdk.business.api;

public final class ProviderHolder {
    private static final ProviderHolder INSTANCE = new ProviderHolder();

    private ProviderHolder() {
    }

    public static ProviderHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Where the location part looks a city id up: the path of the city update request that the host's
     * SdkConfig gives (read as the detail's city id) on the app's own host (the detail's city name,
     * empty); no county is asked for. Null before the app's start hands the settings in.
     */
    public CitySettings getCityInfo() {
        final SdkConfig.Callback.Provider provider = BusinessSdk.getInstance().getCityUpdateProvider();
        if (provider == null) {
            return null;
        }
        final Detail detail = new Detail() {
            @Override
            public String getCityId() {
                return provider.getPath();
            }

            @Override
            public String getCityName() {
                return "";
            }

            @Override
            public boolean isNeedCounty() {
                return false;
            }
        };
        return () -> () -> detail;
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
