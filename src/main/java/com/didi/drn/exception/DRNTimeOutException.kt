/*
 * Final subtype, so it is caught by any handler for DRNFatalException or DRNException.
 */
package com.didi.drn.exception

class DRNTimeOutException: DRNFatalException {
    constructor(msg: String) : super(msg)
}
