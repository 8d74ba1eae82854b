package com.didi.drn.exception

/**
 * Base of the errors the DRN SDK raises itself.
 */
open class DRNException : Exception {
    constructor(msg: String) : super(msg)
}
