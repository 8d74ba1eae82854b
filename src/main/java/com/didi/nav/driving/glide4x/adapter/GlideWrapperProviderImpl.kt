/*
 * Maps wrapper-level image requests onto Glide. Each public entry point funnels into internalInto,
 * which picks a RequestManager from the first non-null host on the builder, chooses a Glide
 * request type from decodeType and hands off to realInto. realInto adds placeholder, error image,
 * url, size override, disk cache, memory skip, a built-in transform, the wrapper transformations
 * and a listener, then loads into an ImageView or a TargetWrapper, or preloads. The
 * RequestWrapperBuilder is shared mutable state that is reset after each dispatch, so it must be
 * configured again before every request. Pause and resume forward to the RequestManager of the
 * same host.
 */
package com.didi.nav.driving.glide4x.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.api.GlideWrapperProvider
import com.didi.nav.driving.glidewrapper.target.SimpleTargetWrapper
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.CenterCropTransformation
import com.didi.nav.driving.glidewrapper.transformation.RoundRectTransformation
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.io.File

@ServiceProvider(GlideWrapperProvider::class)
class GlideWrapperProviderImpl : GlideWrapperProvider {

    private val TAG = "GlideProviderImpl"

    /**
     * Passes a null TargetWrapper, so realInto loads straight into the view.
     */
    override fun <T> into(builder: RequestWrapperBuilder<T>, imageView: ImageView) {
        internalInto(builder, imageView, null)
    }

    /**
     * Passes a null view, so realInto routes the result through a CustomTargetAdapter around
     * targetWrapper.
     */
    override fun <T> into(builder: RequestWrapperBuilder<T>, targetWrapper: TargetWrapper<T>) {
        internalInto(builder, null, targetWrapper)
    }

    /**
     * Both targets are null, and realInto starts a preload only when builder.isPreload is true;
     * otherwise the request is built but never started.
     */
    override fun <T> preload(builder: RequestWrapperBuilder<T>) {
        internalInto(builder, null, null)
    }

    override fun resumeRequests(builder: GlideWrapperBuilder) {
        // Hosts are checked in a fixed order (context, activity, fragmentActivity, xFragment,
        // fragment, view) and only the first non-null one is used; with no host set, nothing
        // happens and nothing is logged.
        when {
            builder.context != null -> Glide.with(builder.context!!).resumeRequests()
            builder.activity != null -> Glide.with(builder.activity!!).resumeRequests()
            builder.fragmentActivity != null -> Glide.with(builder.fragmentActivity!!).resumeRequests()
            builder.xFragment != null -> Glide.with(builder.xFragment!!).resumeRequests()
            builder.fragment != null -> Glide.with(builder.fragment!!).resumeRequests()
            builder.view != null -> Glide.with(builder.view!!).resumeRequests()
        }
    }

    override fun pauseRequests(builder: GlideWrapperBuilder) {
        // Uses the same host order as resumeRequests, so pause and resume on one builder reach the
        // same RequestManager even when several hosts are set.
        when {
            builder.context != null -> Glide.with(builder.context!!).pauseRequests()
            builder.activity != null -> Glide.with(builder.activity!!).pauseRequests()
            builder.fragmentActivity != null -> Glide.with(builder.fragmentActivity!!).pauseRequests()
            builder.xFragment != null -> Glide.with(builder.xFragment!!).pauseRequests()
            builder.fragment != null -> Glide.with(builder.fragment!!).pauseRequests()
            builder.view != null -> Glide.with(builder.view!!).pauseRequests()
        }
    }

    /**
     * 按宿主取得RequestManager，按解码类型发起加载，异常只打日志，最后重置builder
     */
    private fun internalInto(builder1: RequestWrapperBuilder<*>,
            view: ImageView?,
            targetWrapper: TargetWrapper<*>?) {
        var requestManager: RequestManager? = null
        // Same host order as pause and resume, so a request is tied to the lifecycle of the first
        // host found.
        when {
            builder1.context != null -> requestManager = Glide.with(builder1.context!!)
            builder1.activity != null -> requestManager = Glide.with(builder1.activity!!)
            builder1.fragmentActivity != null -> requestManager = Glide.with(builder1.fragmentActivity!!)
            builder1.xFragment != null -> requestManager = Glide.with(builder1.xFragment!!)
            builder1.fragment != null -> requestManager = Glide.with(builder1.fragment!!)
            builder1.view != null -> requestManager = Glide.with(builder1.view!!)
        }
        // With no host set it returns before reset(), so in this case alone the builder keeps its
        // settings.
        if (requestManager == null) {
            Log.e(TAG, "requestManager==null!")
            return
        }
        // decodeType 0 to 3 selects bitmap, drawable, file or GIF loading; any other value loads
        // nothing but still reaches reset().
        when (builder1.decodeType) {
            0 -> try {
                // The generic casts are unchecked because of erasure, so a mismatch between the
                // builder's type and decodeType is not caught here; any exception thrown while
                // building or starting the request is only logged.
                realInto(builder1 as RequestWrapperBuilder<Bitmap>,
                    requestManager.asBitmap(), view, targetWrapper as TargetWrapper<Bitmap>?)
            } catch (e: Exception) {
                Log.e(TAG, "AS_BITMAP as failed!$e")
            }
            1 -> try {
                realInto(builder1 as RequestWrapperBuilder<Drawable>,
                    requestManager.asDrawable(), view, targetWrapper as TargetWrapper<Drawable>?)
            } catch (e: Exception) {
                Log.e(TAG, "AS_DRAWABLE as failed!$e")
            }
            2 -> try {
                realInto(builder1 as RequestWrapperBuilder<File>,
                    requestManager.asFile(), view, targetWrapper as TargetWrapper<File>?)
            } catch (e: Exception) {
                Log.e(TAG, "AS_FILE as failed!$e")
            }
            3 -> try {
                realInto(builder1 as RequestWrapperBuilder<GifDrawable>,
                    requestManager.asGif(), view, targetWrapper as TargetWrapper<GifDrawable>?)
            } catch (e: Exception) {
                Log.e(TAG, "AS_GIF as failed!$e")
            }
        }
        // Runs after every dispatch, including one whose exception was caught, so the builder
        // cannot be reused without setting it up again.
        builder1.reset()
    }

    private fun <R> override(
            builder1: RequestWrapperBuilder<R>,
            builder: RequestBuilder<R>,
    ): RequestBuilder<R> {
        // -1 marks an unset dimension and both must be set; width 200 with height -1 leaves the
        // request at its default size.
        if (builder1.overrideWidth != -1 && builder1.overrideHeight != -1) {
            return builder.override(builder1.overrideWidth, builder1.overrideHeight)
        }
        return builder
    }

    /**
     * Follows the same host order; a plain fragment resolves through its activity, so a detached
     * fragment can yield null.
     */
    private fun getApplicationContext(builder1: RequestWrapperBuilder<*>): Context? {
        var applicationContext: Context? = null
        when {
            builder1.context != null -> applicationContext = builder1.context?.applicationContext
            builder1.activity != null -> applicationContext = builder1.activity?.applicationContext
            builder1.fragmentActivity != null -> applicationContext = builder1.fragmentActivity?.applicationContext
            builder1.xFragment != null -> applicationContext = builder1.xFragment?.context?.applicationContext
            builder1.fragment != null -> applicationContext = builder1.fragment?.activity?.applicationContext
            builder1.view != null -> applicationContext = builder1.view?.context?.applicationContext
        }
        return applicationContext
    }

    private fun <T> diskCacheStrategy(
            builder1: RequestWrapperBuilder<T>,
            builder: RequestBuilder<T>,
    ): RequestBuilder<T> {
        // Codes 1 to 5 map to ALL, NONE, DATA, RESOURCE and AUTOMATIC; 0 or any other value keeps
        // Glide's default strategy.
        return when (builder1.diskCacheStrategy) {
            1 -> builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            2 -> builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
            3 -> builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
            4 -> builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            5 -> builder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
            else -> builder
        }
    }

    private fun <T> singleTransform(
            builder1: RequestWrapperBuilder<T>,
            builder: RequestBuilder<T>,
    ): RequestBuilder<T> {
        // Codes 1 to 9 each pick one built-in transform, and 9 builds a GlideCustomTransformation
        // from customType and customValue; any other value adds nothing.
        return when (builder1.downsampleStrategy) {
            1 -> builder.centerCrop()
            2 -> builder.centerInside()
            3 -> builder.fitCenter()
            4 -> builder.circleCrop()
            5 -> builder.optionalFitCenter()
            6 -> builder.optionalCenterCrop()
            7 -> builder.optionalCenterInside()
            9 ->
                builder.transform(GlideCustomTransformation(builder1.customType,
                    builder1.customValue))
            8 -> builder.optionalCircleCrop()
            else -> builder
        }
    }

    private fun <T> transforms(
            builder1: RequestWrapperBuilder<T>,
            builder: RequestBuilder<T>,
    ): RequestBuilder<T> {
        val transformations = builder1.transformations
        // A null or empty list leaves the request unchanged.
        if (transformations == null || transformations.isEmpty()) {
            return builder
        }
        // A single entry is applied on its own; an unrecognised type adds nothing.
        return if (transformations.size == 1) {
            when (val transformation = transformations[0]) {
                is CenterCropTransformation -> builder.transform(CenterCrop())
                is RoundRectTransformation -> builder.transform(GlideRoundRectTransform(
                    transformation.radius))
                else -> builder
            }
        } else {
            // The array matches the list's size and keeps its order, so [CenterCrop, RoundRect(8)]
            // becomes transform(CenterCrop(), GlideRoundRectTransform(8)), with the crop applied
            // before the rounding.
            val bitmapTransformations = arrayOfNulls<BitmapTransformation>(transformations.size)
            for (i in transformations.indices) {
                when (val transformation = transformations[i]) {
                    is CenterCropTransformation -> bitmapTransformations[i] = CenterCrop()
                    is RoundRectTransformation -> bitmapTransformations[i] = GlideRoundRectTransform(
                        transformation.radius)
                }
            }
            // Only CenterCrop and RoundRect entries are filled; any other transformation type
            // leaves a null slot that is skipped, as a single unknown transformation is.
            builder.transform(*bitmapTransformations.filterNotNull().toTypedArray())
        }
    }

    private fun <T> realInto(builder1: RequestWrapperBuilder<T>,
            builder: RequestBuilder<T>,
            view: ImageView?,
            targetWrapper: TargetWrapper<T>?) {
        var requestBuilder = builder
        // -1 marks an unset resource id for both the placeholder and the error image.
        if (builder1.placeHolderResId != -1) {
            requestBuilder = requestBuilder.placeholder(builder1.placeHolderResId)
        }
        if (builder1.errResId != -1) {
            requestBuilder = requestBuilder.error(builder1.errResId)
        }
        // 加载url
        requestBuilder = requestBuilder.load(builder1.url)
        // override
        requestBuilder = override(builder1, requestBuilder)
        // 缓存策略
        requestBuilder = diskCacheStrategy(builder1, requestBuilder)
        // 是否跳过内存
        requestBuilder = requestBuilder.skipMemoryCache(builder1.isSkipMemory)
        // transform
        requestBuilder = singleTransform(builder1, requestBuilder)
        // The wrapper transformations are set after the downsampleStrategy transform, so they are
        // the last transformations put on the request.
        requestBuilder = transforms(builder1, requestBuilder)
        // listener
        if (builder1.listener != null) {
            // The wrapper listener is adapted to Glide's RequestListener only when one is set.
            requestBuilder = requestBuilder.listener(RequestListenerAdapter(builder1.listener))
        }
        // An ImageView takes precedence; a TargetWrapper or preload is used only when no view was
        // passed.
        if (view != null) {
            requestBuilder.into(view)
        } else {
            if (targetWrapper != null) {
                if (targetWrapper is SimpleTargetWrapper) {
                    // A SimpleTargetWrapper always asks for the original size and ignores its
                    // width and height, while other wrappers supply their own size.
                    requestBuilder.into(CustomTargetAdapter(targetWrapper, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                } else {
                    requestBuilder.into(CustomTargetAdapter(targetWrapper, targetWrapper.width,
                        targetWrapper.height))
                }
            } else if (builder1.isPreload) {
                // Both preload dimensions must be set; otherwise preload() with no arguments loads
                // at the original size.
                if (builder1.preloadWidth != -1 && builder1.preloadHeight != -1) {
                    requestBuilder.preload(builder1.preloadWidth, builder1.preloadHeight)
                } else {
                    requestBuilder.preload()
                }
            }
        }
    }

}
