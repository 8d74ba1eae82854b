/*
 * The image loader kit's Glide access: a request manager for a
 * context, fragment or view that can still take a load, none for one that is gone.
 */
package com.didi.sdk.tools.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

internal object GlideUtils {

    fun getRequestManager(context: Context): RequestManager? =
        if (isGone(context)) null else Glide.with(context)

    fun getRequestManager(fragment: Fragment): RequestManager? {
        val context = fragment.context ?: return null
        return if (isGone(context)) null else Glide.with(fragment)
    }

    fun getRequestManager(view: View): RequestManager? =
        if (isGone(view.context)) null else Glide.with(view)

    fun load(manager: RequestManager, res: Any): RequestBuilder<Drawable> = manager.load(res)

    private fun isGone(context: Context): Boolean {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) {
                return c.isFinishing || c.isDestroyed
            }
            c = c.baseContext
        }
        return false
    }
}
