package com.didi.sdk.map.common.base.bubble.model;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.sdk.map.common.base.layout.collision.Bounds;
import com.didi.sdk.map.common.base.recommend.marker.RecommendMarker;
import com.sdk.poibase.model.RpcPoi;

/**
 * A POI's bubble laid out among others: the name drawn beside its point (as a recommended point's),
 * its screen box, and the side it shows on (its status: 0 left, 1 right), applied on update.
 */
public class FenceMarker implements Bounds {
    protected final RecommendMarker marker;
    private int status = 1;

    public FenceMarker(Context context, Map map, String scene) {
        marker = new RecommendMarker(context, map, scene);
    }

    @Override
    public double getX() {
        return marker.getX();
    }

    @Override
    public double getY() {
        return marker.getY();
    }

    @Override
    public float getWidth() {
        return marker.getWidth();
    }

    @Override
    public float getHeight() {
        return marker.getHeight();
    }

    @Override
    public void update() {
        marker.setSideSilently(status);
        marker.update();
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void setState(int state) {
        setStatus(state);
    }

    @Override
    public int compareTo(Bounds other) {
        return Double.compare(getX(), other.getX());
    }

    public boolean isPendingShow() {
        return marker.isPendingShow();
    }

    public RpcPoi getPoi() {
        return marker.getPoi();
    }

    public void clear() {
        marker.clear();
    }
}
