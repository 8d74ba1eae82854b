/*
 * Binder callback for keyboard events: shown, hidden and dismissed, each key code, and each touch
 * position as x and y coordinates.
 */
package com.unionpay.tsmservice.mi;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmCallback3 extends IInterface {
    void onDismiss() throws RemoteException;

    void onHideKeyboard() throws RemoteException;

    void onKeyCode(int keyCode) throws RemoteException;

    void onShowKeyboard() throws RemoteException;

    void onTouch(float x, float y) throws RemoteException;
}
