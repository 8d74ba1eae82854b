/*
 * Supplies location and city data to the swarm toolkit by adapting a LocationDataProvider and a
 * CityDataProvider, both loaded through DataLoader. getLocation reads the Application from the
 * swarm framework's OSGi bundle context. It then builds an android Location from the provider's
 * values, with the city id attached as an extra. The listener methods do nothing, so callers
 * receive no updates and must poll instead.
 */
package com.didi.sdk.apollo.swarm;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.didi.sdk.data.CityDataProvider;
import com.didi.sdk.data.DataLoader;
import com.didi.sdk.data.LocationDataProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.didichuxing.swarm.toolkit.CityChangeListener;
import com.didichuxing.swarm.toolkit.LocationService;
import com.didichuxing.swarm.toolkit.LocationUpdateListener;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * The ServiceProvider annotation registers this class as an implementation of LocationService.
 */
@ServiceProvider(value = LocationService.class)
public class ApolloLocationProvider implements LocationService {

    final LocationDataProvider locationSource;

    final CityDataProvider cityProvider;

    /**
     * Both providers are looked up once, here, and reused on every call.
     */
    public ApolloLocationProvider() {
        locationSource = DataLoader.load(LocationDataProvider.class);
        cityProvider = DataLoader.load(CityDataProvider.class);
    }

    /**
     * Returns the cityId of the city in where the user location.
     *
     * @return String
     */
    @Override
    public String getCityId() {
        // A null city id is returned as an empty string.
        String cityId = cityProvider.getCityId();
        return cityId == null ? "" : cityId;
    }

    @Override
    public Location getLocation() {
        // The Application is looked up again on every call, and its context is passed to each
        // location getter.
        BundleContext context = SwarmLauncher.getInstance().getFramework().getBundleContext();
        ServiceReference<Application> ref = context.getServiceReference(Application.class);
        Application application = context.getService(ref);


        // Only locationSource is checked for null. cityProvider is used below without a check.
        if (locationSource != null) {
            Location location = null;
            Bundle bundle = new Bundle();
            // Unlike getCityId, this stores the provider's raw value, which may be null.
            bundle.putString("city_id", cityProvider.getCityId());

            // The Location is created with an empty provider name.
            location = new Location("");
            location.setLatitude(locationSource.getLatitude(application.getApplicationContext()));
            location.setLongitude(locationSource.getLongitude(application.getApplicationContext()));
            location.setAccuracy(locationSource.getAccuracy(application.getApplicationContext()));
            location.setBearing(locationSource.getBearing(application.getApplicationContext()));
            location.setExtras(bundle);
            location.setSpeed(locationSource.getSpeed(application.getApplicationContext()));
            location.setTime(locationSource.getTime(application.getApplicationContext()));

            return location;
        } else {
            return null;
        }
    }

    /**
     * Does nothing, so registered listeners never receive location updates.
     */
    @Override
    public void addLocationUpdateListener(LocationUpdateListener listener) {

    }

    @Override
    public void removeLocationUpdateListener(LocationUpdateListener listener) {

    }

    /**
     * Does nothing, so city changes are never pushed to listeners.
     */
    @Override
    public void addCityChangeListener(CityChangeListener listener) {

    }

    @Override
    public void removeCityChangeListener(CityChangeListener listener) {

    }
}
