package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

/** The map's road-conditions bar: the route's traffic colours with the car's progress along them. */
public interface IRoadConditionsPanel {

    void hide();

    void show();

    void destroy();

    void hidePanelShadow();

    boolean isPanelShown();

    Context getAppContext();

    /** The car's progress along the route, 0 at the start to 1 at the end. */
    void setCarPercent(float percent);

    /** Whether the car is drawn weak (a poor location signal). */
    void setUseWeakCar(boolean useWeakCar);

    void setLayoutHeight(int height);

    int getActuallyHeight();
}
