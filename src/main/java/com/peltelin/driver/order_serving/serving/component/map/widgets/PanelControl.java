/*
 * Declares the calls for a panel: showing, hiding and querying it, dragging, height, alpha and
 * shadow, plus access to a Context.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;

public interface PanelControl {

    void showPanel();

    boolean isPanelShown();

    void hidePanel();

    void setPanelDraggable(boolean draggable);

    int getActuallyHeight();

    void setPanelHeight(int height);

    void setPanelAlpha(float alpha);

    void showPanelShadow();

    void hidePanelShadow();

    Context getAppContext();
}
