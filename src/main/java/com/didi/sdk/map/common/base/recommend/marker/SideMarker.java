package com.didi.sdk.map.common.base.recommend.marker;

/**
 * A map label that sits to one side of its point (0 left, 1 right), placed by its screen box and
 * ordered by its x; a side set silently is applied on the next update.
 */
public interface SideMarker extends Comparable {

    int getSide();

    void setSide(int side);

    void setSideSilently(int side);

    void update();

    double getX();

    double getY();

    float getWidth();

    float getHeight();
}
