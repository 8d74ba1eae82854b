package com.didi.drn.util

/** The container's name of the SDK's logger. */
internal typealias DRNDebugLogger = Logger
