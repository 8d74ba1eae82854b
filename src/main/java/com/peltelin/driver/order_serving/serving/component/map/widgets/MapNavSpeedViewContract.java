package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.view.View;

/** The map's speed badge: the car's speed, blue within the limit, red over it (by day or night). */
public interface MapNavSpeedViewContract {

    void showBlueSpeed(int speed, boolean nightMode);

    void showRedSpeed(int speed, boolean nightMode);

    void hideSpeed();

    void showSpeed();

    boolean isSpeedVisible();

    View getSpeedView();
}
