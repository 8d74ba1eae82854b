/*
 * Adds the stored list position to a given intent under a fixed extra key and returns that same
 * intent.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment.order

import android.content.Intent

/**
 * (Intent) -> Intent
 */
class IntentPositionLambda(
  private val position: Int
) : (Intent) -> Intent {

  override fun invoke(intent: Intent): Intent {
    return intent.putExtra(
      "param_sfc_match_order_list_position",
      position
    )
  }
}
