/*
 * Declares a single callback that reports a new title bar height as an integer.
 */
package com.didi.sdk.business.core.home.api.interfaces

interface IHomeContainerListener {
    fun onTitleBarHeightChanged(height: Int)
}
