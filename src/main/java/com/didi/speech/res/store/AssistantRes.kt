package com.didi.speech.res.store

/**
 * A voice assistant model (word or wake-up): the folder it is unpacked in and its stored version.
 */
data class AssistantRes(val resType: String, val path: String, val version: Int)
