@file:JvmName("ViewTreeSavedStateRegistryOwnerKt")

package androidx.savedstate

import android.view.View

/**
 * Returns the [SavedStateRegistryOwner] associated with this [View], if any.
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    ViewTreeSavedStateRegistryOwner.get(this)
