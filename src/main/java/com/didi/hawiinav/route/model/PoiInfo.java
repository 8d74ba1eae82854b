/*
 * Point-of-interest record with display text and a coordinate, inheriting value from IdHolder. Two
 * copy paths and a proximity check work on the same fields. Equality compares only title, subtitle
 * and location.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawaii.utils.ObjectUtil;
import com.didi.hawiinav.hundredthirtysixseqtrsa.IdHolder;
import com.didi.map.common.utils.DistanceUtil;
import com.didi.map.outer.model.LatLng;

public class PoiInfo extends IdHolder {

    public static final int TYPE_DEFAULT = 0;

    public String nickname = "";
    public String title = "";
    public String subtitle = "";
    public LatLng location;

    public PoiInfo() {

    }

    /**
     * Copies title, subtitle, location and the inherited value, but not nickname; the location is
     * a new LatLng built from the source's.
     */
    public PoiInfo(PoiInfo another) {
        this.title = another.title;
        this.subtitle = another.subtitle;
        this.location = new LatLng(another.location);
        this.value = another.value;
    }

    /**
     * Returns false when either location is null; otherwise the limit is inclusive, so a distance
     * of exactly 50 with meters 50 counts as within.
     */
    public boolean isWithin(PoiInfo poi, int meters) {
        return location != null && poi.location != null
                && DistanceUtil.distanceBetween(location, poi.location) <= meters;
    }

    /**
     * Unlike the copy constructor, carries nickname but not value, and leaves location null when
     * the source has none.
     */
    public PoiInfo copy() {
        PoiInfo p = new PoiInfo();
        p.nickname = nickname;
        p.title = title;
        p.subtitle = subtitle;
        if (location != null) {
            p.location = new LatLng(location);
        }
        return p;
    }

    /**
     * Nickname and the inherited value play no part in equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof PoiInfo) {
            PoiInfo p = (PoiInfo) o;
            if (!ObjectUtil.isEqual(p.title, title)) {
                return false;
            }
            if (!ObjectUtil.isEqual(p.subtitle, subtitle)) {
                return false;
            }
            if (!ObjectUtil.isEqual(p.location, location)) {
                return false;
            }
            return true;
        }
        return false;
    }
}
