/*
 * Passes the raw result object through unchanged in both the success and failure cases; a null
 * target makes both calls no-ops.
 */
package com.didi.sdk.business.core.dispatch.impl

import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.home.api.DispatchBusinessServiceProvider

/**
 * 将结束调度请求的结果转发给 [callback]
 */
class RequestDispatchEndCallback(private val callback: DispatchBusinessServiceProvider.Callback?) :
  DispatchRepository.Callback {

  override fun onSuccess(t: Any?) {
    callback?.onSuccess(t)
  }

  override fun onFail(t: Any?) {
    callback?.onFail(t)
  }
}
