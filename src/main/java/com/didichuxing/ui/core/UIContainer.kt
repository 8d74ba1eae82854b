/*
 * Containers expose an optional UIHandler, so callers must handle a null result.
 */
package com.didichuxing.ui.core

interface UIContainer {
    fun getUIHandler(): UIHandler?
}
