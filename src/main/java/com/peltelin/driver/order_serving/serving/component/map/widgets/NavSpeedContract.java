/*
 * Declares how a speed display is shown, hidden, queried and switched between modes, with two
 * state constants and access to its view.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.view.View;

public interface NavSpeedContract {

    int STATE_SHOWN = 1;

    int STATE_HIDDEN = 2;

    void showSpeed();

    boolean isSpeedShown();

    void hideSpeed();

    void setSpeedMode(int mode, boolean animated);

    void setSpeedVisible(int visibility, boolean animated);

    View getSpeedView();
}
