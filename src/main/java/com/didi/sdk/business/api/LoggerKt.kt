@file:JvmName("LoggerKt")

package com.didi.sdk.business.api

/** The business kit's logger, as Kotlin callers name it. */
val logger: Logger
    get() = Logger.getInstance()
