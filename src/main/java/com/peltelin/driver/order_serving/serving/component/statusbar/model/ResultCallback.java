/*
 * Receives either a typed result on success or a bare failure.
 */
package com.peltelin.driver.order_serving.serving.component.statusbar.model;

public interface ResultCallback<T> {

    void onSuccess(T data);
    void onFailure();
}
