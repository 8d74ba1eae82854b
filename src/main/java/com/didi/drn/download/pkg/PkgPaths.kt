package com.didi.drn.download.pkg

import java.io.File

/**
 * Bundle folder paths as absolute paths.
 */
object PkgPaths {
    fun resolve(path: String): String = File(path).absolutePath
}
