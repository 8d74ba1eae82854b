/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the safety keyboard's callback.
 */
package com.unionpay.tsmservice;

import android.os.IInterface;

public interface ISafetyKeyboardCallback extends IInterface {
}
