/*
 * Final DRNException subtype whose only constructor takes a message.
 */
package com.didi.drn.exception

class DRNNetWorkException: DRNException {
    constructor(msg: String) : super(msg)
}
