/*
 * Stand-in for the UnionPay TSM SDK (a third party's SDK over the phone's secure element and the UnionPay
 * TSM app; no registry serves it): a request's parameters.
 */
package com.unionpay.tsmservice.request;

public class EncryptDataRequestParams extends RequestParams {
}
