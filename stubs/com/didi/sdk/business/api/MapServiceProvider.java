// Stand-in for the business kit's MapServiceProvider (outside kit, not served): the map service
// contract's point of interest, navigation target and distance check.
package com.didi.sdk.business.api;

import android.content.Context;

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
}
