/*
 * Declares the calls a navigation card must support: showing or hiding its from and to text and
 * icons, its navigation layout, button and divider, and reporting the navigation text height.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.widget.ImageView;

public interface NavCardControl {

    void hideToText();

    void hideToIcon();

    void hideFromText();

    void hideNaviLayout();

    void showNaviLayout();

    void setNaviVisible(boolean visible);

    void setToVisible(boolean visible, boolean animated);

    void setFromTextVisible(boolean visible);

    int getNaviTextHeight();

    void setToTextVisible(boolean visible);

    void setToIcon(ImageView icon);

    void hideFromIcon();

    void setFromIconVisible(boolean visible);

    void hideNaviButton();

    void hideDivider();
}
