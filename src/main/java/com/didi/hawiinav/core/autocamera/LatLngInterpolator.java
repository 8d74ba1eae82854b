package com.didi.hawiinav.core.autocamera;

import com.didi.map.outer.model.LatLng;

/**
 * 两个LatLng插值计算
 */

public final class LatLngInterpolator  {

    /**
     * 两个LatLng插值
     *
     * @param fraction 进度
     * @param a        起始位置
     * @param b        目标位置
     */
    public LatLng interpolate(float fraction, LatLng a, LatLng b) {
        double lat = (b.latitude - a.latitude) * fraction + a.latitude;
        double lng = (b.longitude - a.longitude) * fraction + a.longitude;
        return new LatLng(lat, lng);
    }
}
