package com.didi.sdk.tools.utils

/**
 * The start page's ad switch. Ads are on: whether one shows is up to the splash cache, which
 * keeps only the server's active ads.
 */
object AdConfig {

    fun isEnabled(): Boolean = true
}
