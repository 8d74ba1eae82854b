/*
 * Declares three integer mode constants, numbered zero to two.
 */
package com.didi.speech.res.consts

object SpeechResMode {
    const val MODE_DEFAULT = 0
    const val MODE_LAUNCH = 1
    const val MODE_LAZY = 2
}
