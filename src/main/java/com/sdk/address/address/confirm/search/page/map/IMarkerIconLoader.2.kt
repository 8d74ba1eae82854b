package com.sdk.address.address.confirm.search.page.map

import android.content.Context

/**
 * Builder-style setup: defIcon, with and loadListener return the loader so calls can be chained
 * before loadIcon.
 */
interface IMarkerIconLoader {
    fun defIcon(iconResId: Int): IMarkerIconLoader

    fun with(context: Context?): IMarkerIconLoader

    fun loadIcon(url: String,width: Int,height:Int)

    fun loadListener(loadListener: OnMarkerIconLoaderListener?): IMarkerIconLoader

    fun destroy();
}
