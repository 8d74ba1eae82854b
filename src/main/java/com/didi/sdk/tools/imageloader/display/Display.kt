/*
 * Loads an image resource into an ImageView through Glide. The first three overloads get a
 * RequestManager from a Context, a Fragment or the view itself. If none is available they return
 * without loading anything. Otherwise they replace a null cache mode or fade flag with the
 * defaults and pass everything to the manager-based overload. That overload builds the request,
 * sets the error and placeholder ids, and applies the callback, the optional cross-fade and the
 * shape. It then posts the final into() call to the main thread.
 */
package com.didi.sdk.tools.imageloader.display

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.didi.sdk.tools.imageloader.GlideUtils
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.Schedulers

class Display {

  companion object {

    /**
     * Substituted whenever a caller passes a null cacheMode.
     */
    internal val DEFAULT_CACHE_MODE = ImageLoader.CacheMode.DISK

    /**
     * Fade is enabled unless a caller explicitly passes false.
     */
    private const val USE_FADE_ANIM = true

    /**
     * Placeholder and error ids default to 0 and are passed on unchanged.
     */
    internal inline fun <reified ResType : Any> display(context: Context,
        view: ImageView,
        res: ResType,
        placeHolder: Int = 0,
        errorHolder: Int = 0,
        callback: ImageLoader.DisplayCallback? = null,
        cacheMode: ImageLoader.CacheMode? = null,
        useFadeAnim: Boolean? = null,
        shape: ImageLoader.Shape? = null) {

      // With no manager, nothing is loaded and the callback is never handed on.
      val manager = GlideUtils.getRequestManager(context) ?: return
      display(manager, view, res, placeHolder, errorHolder, callback, cacheMode ?: DEFAULT_CACHE_MODE,
          useFadeAnim ?: USE_FADE_ANIM, shape)
    }


    internal inline fun <reified ResType : Any> display(fragment: Fragment,
        view: ImageView,
        res: ResType,
        placeHolder: Int = 0,
        errorHolder: Int = 0,
        callback: ImageLoader.DisplayCallback? = null,
        cacheMode: ImageLoader.CacheMode? = null,
        useFadeAnim: Boolean? = null,
        shape: ImageLoader.Shape? = null) {

      val manager = GlideUtils.getRequestManager(fragment) ?: return
      display(manager, view, res, placeHolder, errorHolder, callback, cacheMode ?: DEFAULT_CACHE_MODE,
          useFadeAnim ?: USE_FADE_ANIM, shape)
    }


    /**
     * Resolves the manager from the view, for callers that hold neither a Context nor a Fragment.
     */
    internal inline fun <reified ResType : Any> display(view: ImageView,
        res: ResType,
        placeHolder: Int = 0,
        errorHolder: Int = 0,
        callback: ImageLoader.DisplayCallback? = null,
        cacheMode: ImageLoader.CacheMode? = null,
        useFadeAnim: Boolean? = null,
        shape: ImageLoader.Shape? = null) {

      val manager = GlideUtils.getRequestManager(view) ?: return
      display(manager, view, res, placeHolder, errorHolder, callback, cacheMode ?: DEFAULT_CACHE_MODE,
          useFadeAnim ?: USE_FADE_ANIM, shape)
    }

    /**
     * Callers must resolve cacheMode and useFadeAnim first. Only callback and shape may still be
     * null here.
     */
    internal inline fun <reified ResType : Any> display(manager: RequestManager,
        view: ImageView,
        res: ResType,
        placeHolder: Int,
        errorHolder: Int,
        callback: ImageLoader.DisplayCallback?,
        cacheMode: ImageLoader.CacheMode,
        useFadeAnim: Boolean,
        shape: ImageLoader.Shape?) {

      // 获取请求构造器
      val requestBuilder = GlideUtils.load(manager, res)
      requestBuilder.error(errorHolder).placeholder(placeHolder)

      RequestConfigurator.configure(requestBuilder, callback)

      if (useFadeAnim) {
        // When the flag is false, no transition is set on the builder.
        requestBuilder.transition(DrawableTransitionOptions().crossFade())
      }

      // Shape is configured last, after the callback and the transition.
      RequestConfigurator.configure(requestBuilder, shape)

      // Glide requires into() on the main thread because it touches the view. The builder itself
      // is set up on the calling thread.
      Schedulers.runOnMainThread {
        requestBuilder.into(view)
      }
    }
  }
}
