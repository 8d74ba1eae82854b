/*
 * A no-argument function that returns the same wrapped fragment on every call.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import androidx.fragment.app.Fragment

/**
 * () -> Fragment
 */
class FragmentOwnerLambda(
  private val fragment: Fragment
) : () -> Fragment {

  override fun invoke(): Fragment {
    return fragment
  }
}
