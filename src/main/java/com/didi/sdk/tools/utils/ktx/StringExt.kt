/*
 * Nullable-string helpers that return null instead of throwing on bad input.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

fun String?.safeFormat(vararg params: Any?): String? {
    return runCatching {
        // A null receiver formats as ""; missing arguments or bad specifiers give null.
        String.format(Locale.getDefault(), this ?: "", *params)
    }.getOrNull()
}

fun String?.toSafeInt(): Int? {
    return runCatching {
        // "12a" or a null receiver both give null.
        this?.toInt()
    }.getOrNull()
}
