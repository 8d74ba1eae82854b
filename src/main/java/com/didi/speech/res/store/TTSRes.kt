package com.didi.speech.res.store

/**
 * A speech synthesis model: the folder it is unpacked in and its stored version.
 */
data class TTSRes(val resType: String, val path: String, val version: Int)
