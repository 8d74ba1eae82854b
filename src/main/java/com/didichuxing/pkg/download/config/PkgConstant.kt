/*
 * Constants shared by the package download code: the log tag, cache directory names, local file
 * names, API paths, update hosts, a poll interval, and numeric and string error codes.
 */
package com.didichuxing.pkg.download.config

object PkgConstant {
    const val LOG_NAME = "pkgdownload"

    /**
     * The temp directory name differs from CACHE_DIR, so the two directories never share a path.
     */
    const val TEMP_CACHE_DIR = "pkgsdownload_temp"

    const val CACHE_DIR = "pkgdownload"

    const val LOCAL_CONFIG_NAME = "offline_pkg.conf"

    const val UPDATE_API_URL = "/pkgs/getUpdates"

    const val DEBUG_API_URL = "/debug"

    const val LOCAL_ZIP_NAME = "pkgs.zip"

    // PRE
    const val UPDATE_HOST_PRE = "https://update-pre.example"

    // 线上
    const val UPDATE_HOST = "https://update.example"

    // DEBUG
    const val UPDATE_HOST_DEBUG = "https://update-dev.example"

    const val H5 = "h5"

    const val INTERVAL = 60

    /**
     * All the numeric error codes are negative and no two are equal, so each one names a single
     * failure case.
     */
    const val ERROR_HIT_MAGIC_EXCEPTION = -69977
    const val ERROR_SDK_INIT_CODE = -39979
    const val ERROR_NOT_INIT_CODE = -79972
    const val HTTP_ERROR_CODE = -29977
    const val ERROR_IO_ZIP_CODE = -39978
    const val ERROR_MERGE_ZIP_CODE = -39980
    const val ERROR_UNZIP = -9977
    const val ERROR_HIT_ZIP = -59977
    const val ERROR_HIT_ZIP_NO_EXISTS = -49977
    const val ERROR_HIT_ZIP_NO_LATEST = -19977
    const val ERROR_DELETE_ZIP = -79971
    const val ERROR_LOCAL_UNMAPPED = -39977

    /**
     * These string keys share their names with ERROR_IO_ZIP_CODE and ERROR_MERGE_ZIP_CODE.
     */
    const val ERROR_IO_ZIP = "error_io_zip"
    const val ERROR_MERGE_ZIP = "error_merge_zip"
}
