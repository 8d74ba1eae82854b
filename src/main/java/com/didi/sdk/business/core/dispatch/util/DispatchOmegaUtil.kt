/*
 * Builds tracking parameters for a received dispatch push and sends them under a single event
 * name.
 */
package com.didi.sdk.business.core.dispatch.util

import com.didi.sdk.business.api.EventTracker
import com.didi.sdk.tools.utils.StringUtils

object DispatchOmegaUtil {

  fun report(
    dispatchId: String?, dispatchStatus: Int?,
    isFilter: Int, currentDispatchId: String?, currentDispatchStatus: Int?
  ) {
    val params = HashMap<String, Any?>()
    params["dispatch_id"] = dispatchId
    params["dispatch_status"] = dispatchStatus
    params["is_filter"] = isFilter
    // The current id and status keys are left out when they are empty or null, but the pushed id
    // and status are always added, even when null.
    if (!StringUtils.isEmpty(currentDispatchId)) {
      params["current_dispatch_id"] = currentDispatchId
    }
    if (currentDispatchStatus != null) {
      params["current_dispatch_status"] = currentDispatchStatus
    }
    EventTracker.get().track("hh_receive_msg_sw", params)
  }
}
