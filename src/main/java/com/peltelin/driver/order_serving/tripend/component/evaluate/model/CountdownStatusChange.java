package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

/**
 * Posted on the event bus when the trip end page's countdown is to pause or resume (a dialog shows
 * over it, then closes): action is "COUNTDOWN_PAUSE_RELATED" or "COUNTDOWN_RESUME_RELATED".
 */
public class CountdownStatusChange {
    public final String action;

    public CountdownStatusChange(String action) {
        this.action = action;
    }
}
