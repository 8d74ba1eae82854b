package com.didi.nav.sdk.driver.widget.light;

/** The navigation's light bar: told which of its items was selected (by position). */
public interface NavLightView {
    interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
