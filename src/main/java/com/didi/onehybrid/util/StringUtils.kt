package com.didi.onehybrid.util

/** The web container's string checks. */
object StringUtils {
    /** No page: null, blank, or the empty page "about:blank". */
    @JvmStatic
    fun isEmptyUrl(url: String?): Boolean = url.isNullOrBlank() || url.trim() == "about:blank"
}
