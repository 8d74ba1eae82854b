package com.didi.sdk.business.core.assistantwindow.util

/**
 * The log tag of the assistant window.
 */
object AssistantWindowLog {
    const val TAG = "AssistantWindow"
}
