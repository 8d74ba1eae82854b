/*
 * Generic callback that receives a single value of type T.
 */
package com.peltelin.driver.order_serving.serving.view;

public interface ValueListener<T> {
    void onValue(T value);
}
