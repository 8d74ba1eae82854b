/*
 * The image loader kit's entry point: shows images through Glide
 * with the project's Display, and fetches bitmaps through its Downloader.
 */
package com.didi.sdk.tools.imageloader

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.didi.sdk.tools.imageloader.display.Display
import com.didi.sdk.tools.imageloader.downloader.Downloader
import java.util.concurrent.TimeUnit

object ImageLoader {

    enum class CacheMode { DISK }

    enum class Shape { CIRCLE }

    /** Any load callback. */
    interface Callback

    /** Each method returns true when it has handled the result itself, so that Glide leaves the view alone. */
    interface DisplayCallback : Callback {
        fun onLoadSucceed(drawable: Drawable?): Boolean

        fun onLoadFail(): Boolean
    }

    /** A display callback whose methods are taken under either of their two names; unset ones handle nothing. */
    interface LoadListener : DisplayCallback {
        fun onLoadSuccess(drawable: Drawable?): Boolean = onSuccess(drawable)

        fun onLoadFailed(): Boolean = onFailure()

        fun onSuccess(drawable: Drawable?): Boolean = false

        fun onFailure(): Boolean = false

        override fun onLoadSucceed(drawable: Drawable?): Boolean = onLoadSuccess(drawable)

        override fun onLoadFail(): Boolean = onLoadFailed()
    }

    @JvmStatic
    @JvmOverloads
    fun display(fragment: Fragment, view: ImageView, res: Any, placeHolder: Int = 0, errorHolder: Int = 0,
                callback: DisplayCallback? = null) {
        Display.display(fragment, view, res, placeHolder, errorHolder, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun display(view: ImageView, res: Any, placeHolder: Int = 0, errorHolder: Int = 0,
                callback: DisplayCallback? = null, shape: Shape? = null) {
        Display.display(view, res, placeHolder, errorHolder, callback, shape = shape)
    }

    /** A missing url fails the load, so that the error holder and the listener's failure show. */
    @JvmStatic
    fun load(context: Context, view: ImageView, url: String?, placeHolder: Int, errorHolder: Int,
             listener: LoadListener?) {
        Display.display(context, view, url ?: "", placeHolder, errorHolder, listener)
    }

    @JvmStatic
    fun getResourceUri(packageName: String, resId: Int): Uri =
        Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resId)

    /** Blocks a background thread until the bitmap is there; null when it can't be had. */
    @JvmStatic
    fun loadBitmap(context: Context, res: Any, width: Int, height: Int): Bitmap? =
        Downloader.loadBitmap(context, res, width, height, 0L, TimeUnit.MILLISECONDS)
}
