/*
 * Open base type, so subclasses such as DRNTimeOutException are DRNFatalExceptions too.
 */
package com.didi.drn.exception

open class DRNFatalException: DRNException {
    constructor(msg: String) : super(msg)
}
