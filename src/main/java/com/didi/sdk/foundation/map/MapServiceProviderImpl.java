package com.didi.sdk.foundation.map;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * The map service as the provider registry names it: its place search and the search's result are
 * {@link SugPoiSearchManager}'s.
 */
@ServiceProvider(MapServiceProvider.class)
public class MapServiceProviderImpl implements MapServiceProvider {
    @Override
    public void searchPoi(Fragment fragment, String title, int requestCode, LocationServiceProvider.LatLng anotherPoi,
                          String oid, boolean isModifyDest, DistanceFilter distanceFilter) {
        SugPoiSearchManager.searchPoi(fragment, title, requestCode, anotherPoi, oid, isModifyDest, distanceFilter);
    }

    @Override
    public void searchPoi(FragmentActivity activity, String title, int requestCode, LocationServiceProvider.LatLng anotherPoi,
                          String oid, boolean isModifyDest, DistanceFilter distanceFilter) {
        SugPoiSearchManager.searchPoi(activity, title, requestCode, anotherPoi, oid, isModifyDest, distanceFilter);
    }

    @Override
    public Poi parseActivityResult(Intent intent) {
        return SugPoiSearchManager.parseActivityResult(intent);
    }
}
