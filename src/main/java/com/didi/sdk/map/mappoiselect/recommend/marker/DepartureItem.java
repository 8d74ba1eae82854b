/*
 * Describes an item with a screen position, size and left-or-right facing that can be sorted and
 * redrawn when its facing changes.
 */
package com.didi.sdk.map.mappoiselect.recommend.marker;

public interface DepartureItem extends Comparable<DepartureItem> {

    int DIRECTION_LEFT = 0;
    int DIRECTION_RIGHT = 1;

    double getX();

    double getY();

    float getWidth();

    float getHeight();

    void setDirectionOnly(int direction);

    void setDirection(int direction);

    int getDirection();

    void refreshDirection();

}
