/*
 * Each resource type has an async method and a blocking method. The async method asks GlideHelper
 * for a request manager, submits a request and returns the FutureTarget. The blocking method
 * asserts a background thread and waits on that same future through fetchResult. If no request
 * manager is available, the async method returns null and the blocking one returns null too.
 * fetchResult turns every failure or timeout into null after cancelling the future, while preload
 * only warms the caches.
 */
package com.didi.sdk.tools.imageloader.downloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util
import com.didi.sdk.tools.imageloader.GlideHelper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 可从网络或磁盘缓存中获取Bitmap、Gif、Drawable、File等资源。务必考虑开始下载和终止下载的时机。
 * [loadBitmapAsync] 是个异步方法
 * [loadBitmap] 是个阻塞方法，必须在后台线程调用，（若在主线程调用将会直接抛出异常）
 */
class Downloader {
    companion object {
        /**
         *  从磁盘缓存或网络中获取原始图片的Bitmap，必须在后台线程调用
         * @param targetWidth 指定图片的宽度，默认Int.MIN_VALUE（原始图片的宽度）
         * @param targetHeight 指定图片的高度，默认Int.MIN_VALUE（原始图片的高度）
         * @param timeout 等待时间，不大于0时一直等待
         * @param unit 时间单位
         */
        internal fun loadBitmap(
            context: Context,
            res: Any,
            targetWidth: Int = Int.MIN_VALUE,
            targetHeight: Int = Int.MIN_VALUE,
            timeout: Long,
            unit: TimeUnit
        ): Bitmap? {
            // Checked before anything is submitted, so a main-thread call fails without starting a
            // download.
            Util.assertBackgroundThread()
            // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so these defaults match the other
            // loaders.
            return fetchResult(loadBitmapAsync(context, res, targetWidth, targetHeight), timeout, unit)
        }

        internal fun loadBitmapAsync(
            context: Context,
            res: Any,
            targetWidth: Int = Int.MIN_VALUE,
            targetHeight: Int = Int.MIN_VALUE
        ): FutureTarget<Bitmap>? {
            return GlideHelper.requestManager(context)?.asBitmap()?.let {
                // submit starts the load at once and returns a future; callers of the async
                // variant must get or cancel it themselves.
                val cache = it.load(res)?.submit(targetWidth, targetHeight)
                cache
            }
        }

        /**
         *  仅加载gif
         */
        internal fun loadGif(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL,
            timeout: Long,
            unit: TimeUnit
        ): GifDrawable? {
            Util.assertBackgroundThread()
            return fetchResult(loadGifAsync(context, res, targetWidth, targetHeight), timeout, unit)
        }

        internal fun loadGifAsync(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL
        ): FutureTarget<GifDrawable>? {
            // asGif makes the load fail for a non-GIF resource, which loadGif then returns as
            // null.
            return GlideHelper.requestManager(context)?.asGif()?.let {
                val cache = it.load(res)?.submit(targetWidth, targetHeight)
                cache
            }
        }

        internal fun loadDrawable(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL,
            timeout: Long,
            unit: TimeUnit
        ): Drawable? {
            Util.assertBackgroundThread()
            return fetchResult(loadDrawableAsync(context, res, targetWidth, targetHeight), timeout, unit)
        }

        internal fun loadDrawableAsync(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL
        ): FutureTarget<Drawable>? {
            return GlideHelper.requestManager(context)?.asDrawable()?.let {
                val cache = it.load(res)?.submit(targetWidth, targetHeight)
                cache
            }
        }

        internal fun loadFile(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL,
            timeout: Long,
            unit: TimeUnit
        ): File? {
            Util.assertBackgroundThread()
            return fetchResult(loadFileAsync(context, res, targetWidth, targetHeight), timeout, unit)
        }

        internal fun loadFileAsync(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL
        ): FutureTarget<File>? {
            // asFile yields a file holding the fetched data rather than decoded pixels.
            return GlideHelper.requestManager(context)?.asFile()?.let {
                val cache = it.load(res)?.submit(targetWidth, targetHeight)
                cache
            }
        }

        /**
         * 预加载
         */
        internal fun preload(
            context: Context,
            res: Any,
            targetWidth: Int = Target.SIZE_ORIGINAL,
            targetHeight: Int = Target.SIZE_ORIGINAL
        ) {
            GlideHelper.requestManager(context)?.let {
                // The request type comes from GlideHelper.loadRequest; preload fills the caches
                // without a target and gives nothing to wait on.
                GlideHelper.loadRequest(it, res).preload(targetWidth, targetHeight)
            }
        }

        // 失败时返回null
        private fun <T> fetchResult(
            future: FutureTarget<T>?,
            timeout: Long,
            unit: TimeUnit
        ): T? {
            // runCatching turns a failed load, a timeout or a cancellation into a failure;
            // onFailure then cancels the future with interruption so the load stops, and getOrNull
            // yields null.
            return future?.runCatching {
                // For example, timeout = 5 with SECONDS waits at most five seconds, while timeout
                // = 0 or any negative value blocks until the load ends.
                if (timeout > 0) {
                    this@runCatching.get(timeout, unit)
                } else {
                    this@runCatching.get()
                }
            }?.onFailure { future?.cancel(true) }?.getOrNull()
        }
    }
}
