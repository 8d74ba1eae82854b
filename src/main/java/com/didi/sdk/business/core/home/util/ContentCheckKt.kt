/*
 * Treats null, empty, and the literal strings "null" and "[]" as illegal content.
 */
package com.didi.sdk.business.core.home.util

fun String?.contentIllegal(): Boolean {
    return this.isNullOrEmpty() || this == "null" || this == "[]"
}
