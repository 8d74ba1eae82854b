/*
 * Callback contract for a single submit action that the listener implements.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.listener;

/**
 * submit click listener
 */
public interface SubmitListener {
    void onSubmitCommit();
}
