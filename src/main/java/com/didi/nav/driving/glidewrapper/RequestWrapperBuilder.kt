/*
 * Collects the options of one image request and the host objects it belongs to, then hands the
 * whole builder to RequestDispatcher. Chained setters write private-set fields on this same
 * instance and return it, so later calls overwrite earlier ones: centerCrop() then circleCrop()
 * leaves downsampleStrategy at 4. The preload and into calls pass this live object, not a
 * snapshot, to the dispatcher together with any ImageView or TargetWrapper. reset() restores the
 * request options and releaseAllContext() clears the hosts; each leaves the other group untouched.
 */
package com.didi.nav.driving.glidewrapper

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper

/**
 * R types the listener and TargetWrapper, so both must agree with the chosen decode type.
 */
class RequestWrapperBuilder<R> {
    /**
     * The host fields stay null unless the six-argument constructor fills them; the builder does
     * not check that any of them is set.
     */
    var context: Context? = null
        private set
    var activity: Activity? = null
        private set
    var fragmentActivity: FragmentActivity? = null
        private set
    var xFragment: Fragment? = null
        private set
    var fragment: android.app.Fragment? = null
        private set
    var view: View? = null
        private set
    var url: String? = null
        private set
    var listener: RequestWrapperListener<R>? = null
        private set
    /**
     * Holds the vararg array itself, so a second transform call replaces the first set rather than
     * adding to it.
     */
    var transformations: Array<out BitmapTransformationWrapper>? = null
        private set
    @DecodeType var mdDecoDeType: Int = AS_BITMAP
        private set
    // -1 marks a value that was not set
    var errResId: Int = -1
        private set
    var placeHolderResId: Int = -1
        private set
    var overrideWidth: Int = -1
        private set
    var overrideHeight: Int = -1
        private set
    /**
     * Only preload(width, height) writes these two fields; preload() with no arguments leaves
     * whatever they already hold.
     */
    var preloadWidth = -1
        private set
    var preloadHeight = -1
        private set
    var downsampleStrategy = -1
        private set
    var borderWidth: Float = 0f
        private set
    var borderColor: Int = 0
        private set
    /**
     * Stored as a raw int with 0 as the default; this class gives the value no meaning.
     */
    var diskCacheStrategy: Int = 0
        private set
    var isSkipMemory: Boolean = false
        private set
    var isPreload: Boolean = false
        private set

    /** The decode type that the as* calls chose. */
    val decodeType: Int
        get() = mdDecoDeType

    /** Code 9's custom transformation: a circle crop with a border of this width and the colour below. */
    val customType: Float
        get() = borderWidth

    /**
     * Stays 0 unless circleCrop(borderWidth, borderColor) ran.
     */
    val customValue: Int
        get() = borderColor

    companion object {
        const val AS_BITMAP = 0

        const val AS_DRAWABLE = 1

        const val AS_FILE = 2

        const val AS_GIF = 3
    }

    /**
     * Leaves every host null.
     */
    constructor()

    constructor(
        context: Context?, activity: Activity?, fragmentActivity: FragmentActivity?,
        xFragment: Fragment?, fragment: android.app.Fragment?, view: View?
    ) {
        this.context = context
        this.activity = activity
        this.fragmentActivity = fragmentActivity
        this.xFragment = xFragment
        this.fragment = fragment
        this.view = view
    }

    /**
     * Returns this same instance, typed with a star projection instead of R.
     */
    fun asBitmap(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_BITMAP
        return this
    }

    fun asDrawable(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_DRAWABLE
        return this
    }

    fun asFile(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_FILE
        return this
    }

    fun asGif(): RequestWrapperBuilder<*> {
        mdDecoDeType = AS_GIF
        return this
    }

    /**
     * A null url is stored as given; load does no check on it.
     */
    fun load(url: String?): RequestWrapperBuilder<R> {
        this.url = url
        return this
    }

    fun error(resourceId: Int): RequestWrapperBuilder<R> {
        errResId = resourceId
        return this
    }

    fun placeholder(resourceId: Int): RequestWrapperBuilder<R> {
        placeHolderResId = resourceId
        return this
    }

    // Downsample strategy codes: 1 center crop, 2 center inside, 3 fit center,
    // 4 circle crop, 5 optional fit center, 9 circle crop with border
    fun centerCrop(): RequestWrapperBuilder<R> {
        downsampleStrategy = 1
        return this
    }

    fun centerInside(): RequestWrapperBuilder<R> {
        downsampleStrategy = 2
        return this
    }

    fun circleCrop(): RequestWrapperBuilder<R> {
        downsampleStrategy = 4
        return this
    }

    /**
     * circleCrop(2f, c) sets downsampleStrategy to 9, customType to 2f and customValue to c. A
     * later centerCrop() changes the code but leaves the border values in place.
     */
    fun circleCrop(borderWidth: Float, borderColor: Int): RequestWrapperBuilder<R> {
        downsampleStrategy = 9
        this.borderWidth = borderWidth
        this.borderColor = borderColor
        return this
    }

    fun optionalFitCenter(): RequestWrapperBuilder<R> {
        downsampleStrategy = 5
        return this
    }

    fun fitCenter(): RequestWrapperBuilder<R> {
        downsampleStrategy = 3
        return this
    }

    fun diskCacheStrategy(diskCacheStrategy: Int): RequestWrapperBuilder<R> {
        this.diskCacheStrategy = diskCacheStrategy
        return this
    }

    fun skipMemoryCache(isSkip: Boolean): RequestWrapperBuilder<R> {
        isSkipMemory = isSkip
        return this
    }

    fun listener(listener: RequestWrapperListener<R>?): RequestWrapperBuilder<R> {
        this.listener = listener
        return this
    }

    fun transform(vararg transformationWrapper: BitmapTransformationWrapper): RequestWrapperBuilder<R> {
        transformations = transformationWrapper
        return this
    }

    /**
     * override(100) sets both overrideWidth and overrideHeight to 100.
     */
    fun override(size: Int): RequestWrapperBuilder<R> {
        overrideWidth = size
        overrideHeight = size
        return this
    }

    fun override(width: Int, height: Int): RequestWrapperBuilder<R> {
        overrideWidth = width
        overrideHeight = height
        return this
    }

    /**
     * The flag is set before submit so the dispatcher sees a preload request.
     */
    fun preload() {
        isPreload = true
        RequestDispatcher.submit(this)
    }

    /**
     * A preload of 64 by 48 stores those sizes, not overrideWidth and overrideHeight, so the two
     * size pairs stay separate.
     */
    fun preload(width: Int, height: Int) {
        isPreload = true
        this.preloadWidth = width
        this.preloadHeight = height
        RequestDispatcher.submit(this)
    }

    /**
     * isPreload is not cleared here, so it stays true if an earlier preload ran without a reset()
     * in between.
     */
    fun into(imageView: ImageView) {
        RequestDispatcher.submit(this, imageView)
    }

    fun into(targetWrapper: TargetWrapper<R>) {
        RequestDispatcher.submit(this, targetWrapper)
    }

    /** Puts the request options back to their defaults once a request is started; the hosts stay. */
    fun reset() {
        // Each value assigned here matches its field's initial value, so after reset() the builder
        // reads like one built fresh with the same hosts.
        url = null
        listener = null
        transformations = null
        mdDecoDeType = AS_BITMAP
        errResId = -1
        placeHolderResId = -1
        overrideWidth = -1
        overrideHeight = -1
        preloadWidth = -1
        preloadHeight = -1
        downsampleStrategy = -1
        borderWidth = 0f
        borderColor = 0
        diskCacheStrategy = 0
        isSkipMemory = false
        isPreload = false
    }

    /**
     * Nulls the six host references and leaves every request option as it is.
     */
    fun releaseAllContext() {
        context = null
        activity = null
        fragmentActivity = null
        xFragment = null
        fragment = null
        view = null
    }

    /**
     * Marks Int values that should be one of the AS_* decode codes.
     */
    @Target(
        AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.TYPE_PARAMETER
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class DecodeType
}
