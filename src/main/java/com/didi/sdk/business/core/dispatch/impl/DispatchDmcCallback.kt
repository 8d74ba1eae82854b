/*
 * Handles the result of checking the current dispatch task before a pushed dispatch message is
 * used. On success, a status of ACCEPT, NAVI or WAIT means a task is already in progress, so the
 * push is dropped and reported as filtered. Any other outcome calls the provider's
 * clearCachedDispatch with the message and reports it as unfiltered.
 */
package com.didi.sdk.business.core.dispatch.impl

import com.didi.sdk.business.api.Logger
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.DispatchRepository
import com.didi.sdk.business.core.dispatch.model.DispatchDetailResponse
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.util.DispatchOmegaUtil

class DispatchDmcCallback(
  private val provider: DispatchBusinessServiceProviderImpl,
  private val dmcMsg: DmcMsg<DispatchDmcData.Data>,
  private val currentDispatchId: String?
) :
  DispatchRepository.Callback {

  override fun onSuccess(t: Any?) {
    // A result of another type or a null result gives a null status, which matches no in-progress
    // code, so the push is not filtered.
    val response = t as? DispatchDetailResponse
    // 当前已有进行中的调度任务时，过滤该 push
    val hasOperatingDispatch = response?.data?.status ==
        DispatchDetailResponse.DispatchTaskStatus.ACCEPT.code ||
        response?.data?.status ==
        DispatchDetailResponse.DispatchTaskStatus.NAVI.code ||
        response?.data?.status ==
        DispatchDetailResponse.DispatchTaskStatus.WAIT.code
    if (hasOperatingDispatch) {
      Logger.get().info(provider.TAG, "当前有调度任务，push被过滤")
      reportOmega(1, currentDispatchId, response?.data?.status)
      return
    }
    provider.clearCachedDispatch(dmcMsg)
    reportOmega(0, currentDispatchId, response?.data?.status)
  }

  override fun onFail(t: Any?) {
    Logger.get().info(provider.TAG, "检查缓存调度任务状态失败")
    // A failed check is handled like having no task in progress, so the push is never filtered on
    // failure.
    provider.clearCachedDispatch(dmcMsg)
    reportOmega(0, currentDispatchId, null)
  }

  /**
   * isFilter is 1 when the push was dropped and 0 otherwise; the pushed message's own id and
   * status are sent with the current task's values.
   */
  fun reportOmega(isFilter: Int, currentDispatchId: String?, currentDispatchStatus: Int?) {
    DispatchOmegaUtil.report(
      dmcMsg.data.dispatchId, dmcMsg.data.dispatchStatus,
      isFilter, currentDispatchId, currentDispatchStatus
    )
  }
}
