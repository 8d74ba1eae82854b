package com.draberio.bundle.manager

/**
 * The download's settings: the app context bundle downloads run in.
 */
object DownloadConfig {
    val environment: Environment
        get() = Environment

    object Environment {
        fun current() = DRNApp.context()
    }
}
