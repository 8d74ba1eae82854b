// The business kit's MapServiceProvider: the map service contract's point of interest, navigation
// target and distance check, and its place search.
package com.didi.sdk.business.api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

public interface MapServiceProvider {

    /** A place: where it is, what it is called, and its id (a stopover also has its stop id). */
    class Poi implements Serializable {
        public double latitude;
        public double longitude;
        public String name;
        public String poiId;
        public String address;
        public int stopId;

        public Poi(double latitude, double longitude, String name, String poiId) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
            this.poiId = poiId;
        }

        public Poi(String poiId, double latitude, double longitude, String address, int stopId) {
            this(latitude, longitude, address, poiId);
            this.address = address;
            this.stopId = stopId;
        }
    }

    /** Where to navigate: a point with its title, or a navigation app's name and link. */
    class NavInfo implements Serializable {
        public double latitude;
        public double longitude;
        public String title;
        public String navName;
        public String navUrl;

        public NavInfo(double latitude, double longitude, String title) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.title = title;
        }

        public NavInfo(String navName, String navUrl, String title) {
            this.navName = navName;
            this.navUrl = navUrl;
            this.title = title;
        }
    }

    /** Decides whether a chosen point, at this route distance (m) from the other end, is taken. */
    interface DistanceFilter {
        boolean accept(Context context, int distance, int requestCode);
    }

    /**
     * Opens the place search for a result under the request code; with a filter, a picked place is
     * returned only when the filter takes its route distance from the other point.
     */
    void searchPoi(Fragment fragment, String title, int requestCode, LocationServiceProvider.LatLng anotherPoi,
                   String oid, boolean isModifyDest, DistanceFilter distanceFilter);

    void searchPoi(FragmentActivity activity, String title, int requestCode, LocationServiceProvider.LatLng anotherPoi,
                   String oid, boolean isModifyDest, DistanceFilter distanceFilter);

    /** The place that the search returned in its result, or null. */
    Poi parseActivityResult(Intent intent);
}
