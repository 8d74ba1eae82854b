/*
 * Receives each finished FusionLog line for output.
 */
package com.didi.onehybrid.util.log

interface FusionLogger {
    fun fusionLog(message: String)
}
