/*
 * Reports screenshot-share interactions to EventTracker. Each static method sends one fixed event
 * name with the page under the "page" key, and a null page is passed on as a null value.
 */
package com.didi.sdk.foundation.share

import com.didi.sdk.business.api.EventTracker
import java.util.HashMap

class ShareOmegaUtil {

  companion object {


    @JvmStatic
    fun reportScreenshotShareCancel(page: String?) {
      val params = HashMap<String, Any?>()
      params["page"] = page
      EventTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", params)
    }


    @JvmStatic
    fun reportScreenshotShareWechat(page: String?) {
      val params = HashMap<String, Any?>()
      params["page"] = page
      EventTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", params)
    }

    @JvmStatic
    fun reportScreenshotShareMoment(page: String?) {
      val params = HashMap<String, Any?>()
      params["page"] = page
      EventTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", params)
    }

    @JvmStatic
    fun reportScreenshotShareCard(page: String?) {
      val params = HashMap<String, Any?>()
      params["page"] = page
      // Unlike the other three events, this name ends in _sw rather than _ck.
      EventTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", params)
    }
  }
}
