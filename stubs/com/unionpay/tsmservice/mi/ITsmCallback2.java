/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): the safety keyboard's second callback.
 */
package com.unionpay.tsmservice.mi;

import android.os.IInterface;

public interface ITsmCallback2 extends IInterface {
}
