/*
 * Shared base for the view interfaces here; its one method, onAction, reports a user operation.
 */
package com.fennevex.pay.pay.listener;

public interface BaseListener {
    /**
     * 用户发生了操作
     */
    void onAction();
}
