/*
 * Mutable holder of text, fee and state values that BottomBarPresenter fills and pushes to the
 * bottom bar view.
 */
package com.peltelin.driver.order_serving.serving.component.bottombar.model;

public class BottomBarInfo {

    public String title;
    public String hint;
    public String subtitle;
    public CharSequence costLabel;
    public boolean costVisible;
    public int status;
    public String priceType;
    public boolean clickable;
    public String extraText;
}
