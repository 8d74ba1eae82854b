/*
 * Adapts an already-created fragment into a zero-argument function that returns that same instance
 * on every call.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import androidx.fragment.app.Fragment

/**
 * Supplies the given fragment.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
