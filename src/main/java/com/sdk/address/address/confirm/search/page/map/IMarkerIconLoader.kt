/*
 * Marker icon loader whose setters for context, listener and default icon return the loader, so
 * they chain before loadIcon requests an icon of a given size.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context

/**
 * Loader for map marker icons.
 */
interface IMarkerIconLoader {
    fun with(context: Context?): IMarkerIconLoader
    fun loadListener(loaderListener: OnMarkerIconLoaderListener?): IMarkerIconLoader

    fun defIcon(iconResId: Int): IMarkerIconLoader
    fun loadIcon(url: String, width: Int, height: Int)
    fun destroy()
}
