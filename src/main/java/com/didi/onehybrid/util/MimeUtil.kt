// The web container kit's MIME helper: the
// type of a resource from its url's file extension.
package com.didi.onehybrid.util

object MimeUtil {

    private val TYPES = mapOf(
        "html" to "text/html", "htm" to "text/html", "js" to "application/javascript",
        "mjs" to "application/javascript", "css" to "text/css", "json" to "application/json",
        "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif",
        "webp" to "image/webp", "svg" to "image/svg+xml", "ico" to "image/x-icon",
        "woff" to "font/woff", "woff2" to "font/woff2", "ttf" to "font/ttf", "txt" to "text/plain",
        "mp3" to "audio/mpeg", "mp4" to "video/mp4"
    )

    /** The MIME type for [url]'s extension (query and fragment aside), else application/octet-stream. */
    @JvmStatic
    fun getMimeType(url: String?): String {
        val path = url.orEmpty().substringBefore('#').substringBefore('?')
        val ext = path.substringAfterLast('/').substringAfterLast('.', "").lowercase()
        return TYPES[ext] ?: "application/octet-stream"
    }
}
