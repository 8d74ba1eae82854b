/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's result callback.
 */
package com.unionpay.tsmservice.result.base;

import android.os.IInterface;

public interface RecordResult extends IInterface {
}
