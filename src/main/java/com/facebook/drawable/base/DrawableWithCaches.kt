package com.facebook.drawable.base

/**
 * A {@link Drawable} with any internal caches known to it. These should allow the framework
 * to clear up memory when needed.

 */
interface DrawableWithCaches {

    /**
     * Drop any internal caches associated with this Drawable.
     */
    fun dropCaches()
}
