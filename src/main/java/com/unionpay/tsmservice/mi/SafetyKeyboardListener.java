/*
 * Listener told when a keyboard is shown or hidden.
 */
package com.unionpay.tsmservice.mi;

public interface SafetyKeyboardListener {
    void onHide();

    void onShow();
}
