/*
 * Declares sending an invitation that also jumps to trip details, plus registering listeners for
 * invitation results; the per-call listener defaults to null, so callers may omit it.
 */
package com.didi.sdk.business.core.sfc.api.interfaces

import com.didi.sdk.business.core.sfc.api.model.InviteParam

interface IOrderInviteManager {
    /**
     * 发邀 并 跳转 行程详情
     */
    fun inviteAndJumpTravelDetail(param: InviteParam?, listener: IOnInviteResultListener? = null)

    /**
     * 发邀 结果 监听
     */
    fun registerInviteResultListener(listener: IOnInviteResultListener)

    fun unregisterInviteResultListener(listener: IOnInviteResultListener)
}
