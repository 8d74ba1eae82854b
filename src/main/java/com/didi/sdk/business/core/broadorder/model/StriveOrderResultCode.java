package com.didi.sdk.business.core.broadorder.model;

/** How a strive (grab) request ended, from the server's errno. */
public enum StriveOrderResultCode {
    SUCCESS,
    /** Still deciding: ask again. */
    WAIT,
    /** Another driver got the order. */
    STRIVED_ORDER,
    /** The passenger cancelled. */
    ORDER_CANCEL,
    OTHER;

    /** 0 success, 15011 wait, 15004 taken by another, 15005 cancelled, anything else other. */
    public static StriveOrderResultCode fromErrno(int errno) {
        switch (errno) {
            case 0:
                return SUCCESS;
            case 15011:
                return WAIT;
            case 15004:
                return STRIVED_ORDER;
            case 15005:
                return ORDER_CANCEL;
            default:
                return OTHER;
        }
    }
}
