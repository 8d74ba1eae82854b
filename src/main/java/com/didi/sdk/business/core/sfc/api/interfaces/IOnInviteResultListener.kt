/*
 * Both callbacks have empty default bodies, so implementers override only the outcomes they need.
 */
package com.didi.sdk.business.core.sfc.api.interfaces

interface IOnInviteResultListener {
    /**
     * 发邀完成回调
     */
    fun onInviteFinish() {
    }

    /**
     * 发邀失败回调
     */
    fun onInviteError() {
    }
}
