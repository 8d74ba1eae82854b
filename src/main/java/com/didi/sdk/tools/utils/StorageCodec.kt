package com.didi.sdk.tools.utils

import android.util.Base64

/**
 * The stores' form of keys and string values: Base64 of their UTF-8 bytes, so that any text can be
 * kept as a key or value of a preferences file.
 */
object StorageCodec {

    @JvmStatic
    fun encodeKey(key: String?): String? = encodeValue(key)

    @JvmStatic
    fun encodeValue(content: String?): String? =
        content?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }

    /** Null when the content is not in the stored form. */
    @JvmStatic
    fun decodeValue(content: String?): String? =
        content?.let { runCatching { String(Base64.decode(it, Base64.NO_WRAP), Charsets.UTF_8) }.getOrNull() }
}
