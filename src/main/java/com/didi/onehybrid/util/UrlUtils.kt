package com.didi.onehybrid.util

import android.webkit.URLUtil
import java.net.URLDecoder

/** The web container's url checks. */
object UrlUtils {
    /** A url the platform can load (the platform's own check). */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)

    /** The url with its %-escapes decoded (as it is, where they are malformed). */
    @JvmStatic
    fun decodeUrl(url: String): String = try {
        URLDecoder.decode(url, "UTF-8")
    } catch (e: IllegalArgumentException) {
        url
    }
}
