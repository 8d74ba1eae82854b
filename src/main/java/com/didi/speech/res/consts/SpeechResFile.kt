package com.didi.speech.res.consts

/**
 * Name of the directory holding speech resources.
 */
object SpeechResFile {
    /**
     * res target dir
     */
    const val RES_ROOT_DIR = "speech_res"
}
