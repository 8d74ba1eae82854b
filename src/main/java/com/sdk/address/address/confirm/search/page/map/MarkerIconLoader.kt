/*
 * Loads a marker bitmap from a URL with Glide at a requested size and passes it to a listener,
 * falling back to a bitmap built from a default resource id. Callers set it up through the chained
 * with, defIcon and loadListener calls before calling loadIcon. Each loadIcon call increments a
 * version counter and stores the URL. The Glide callbacks capture both values and deliver only
 * while they still match and destroy has not been called, so results from superseded requests are
 * dropped.
 */
package com.sdk.address.address.confirm.search.page.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.map.alpha.maps.internal.BitmapFormater
import com.sdk.address.util.MapHelper
import com.sdk.poibase.PoiLogger2

class MarkerIconLoader : IMarkerIconLoader {

    private var mContext: Context? = null
    private var isDestroy = false
    private var defResId = 0
    var loaderListener: OnMarkerIconLoaderListener? = null
    private val TAG = "MarkerIconLoader"
    /**
     * Starts at -1 so the first loadIcon call uses version 0; two quick calls get versions 0 and
     * 1, and only version 1's callback reaches the listener.
     */
    private var mVer = -1
    private var mIconUrl = ""

    override fun defIcon(iconResId: Int): MarkerIconLoader {
        defResId = iconResId
        return this
    }

    override fun with(context: Context?): IMarkerIconLoader {
        mContext = context
        return this
    }

    override fun loadIcon(url: String,width: Int,height: Int) {
        mIconUrl = url
        mVer++

        val context = mContext
        // A missing context or empty URL skips Glide and delivers the default icon at once; since
        // the version was already bumped, any pending request's result is dropped.
        if (context == null || TextUtils.isEmpty(url)) {
            onLoadIconFailed()
            return
        }

        // Results are only delivered if the loader is alive and no newer request has been made since
        val bitmapTarget: BitmapTarget = object : BitmapTarget(url, mVer) {
            override fun onResourceReady(resource: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                if (!isDestroy && mVer == ver && TextUtils.equals(mIconUrl, url)) {
                    loaderListener?.onLoadFinish(MapHelper.scaleBitmap(mContext, resource))
                } else {
                    PoiLogger2.logDebug(TAG, "isDestroy=$isDestroy,isVerSame=" + (mVer == ver) + "+,isUrlSame=" + TextUtils.equals(mIconUrl, url))
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                PoiLogger2.logDebug(TAG, "loadIcon failed")
                if (!isDestroy && mVer == ver && TextUtils.equals(mIconUrl, url)) {
                    onLoadIconFailed()
                } else {
                    PoiLogger2.logDebug(TAG, "isDestroy=$isDestroy,isVerSame=" + (mVer == ver) + "+,isUrlSame=" + TextUtils.equals(mIconUrl, url))
                }
            }
        }

        Glide.with(context).asBitmap().load(mIconUrl).override(width,height).into(bitmapTarget)

    }


    abstract class BitmapTarget(val url: String, val ver: Int) : SimpleTarget<Bitmap>()

    override fun loadListener(loadListener: OnMarkerIconLoaderListener?): IMarkerIconLoader {
        this.loaderListener = loadListener
        return this
    }


    /**
     * Builds the fallback bitmap from defResId, which stays 0 if defIcon was never called.
     */
    private fun onLoadIconFailed() {
        val bitmapFormater = BitmapFormater(1)
        bitmapFormater.setResourceId(defResId)
        loaderListener?.onLoadFinish(bitmapFormater.getBitmap(mContext))
    }

    override fun destroy() {
        isDestroy = true
    }

}
