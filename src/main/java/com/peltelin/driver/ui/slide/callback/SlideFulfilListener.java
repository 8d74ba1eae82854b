package com.peltelin.driver.ui.slide.callback;

/**
 * Told when a slider has been slid all the way.
 */
public interface SlideFulfilListener {
    void onTouchSlidFulfil();
}
