/*
 * Handles push messages of the one type listed in getTargetMsgTypes, each carrying a
 * SecurityCallEntity. onReceived drops messages with no data. Without audio-recording permission
 * it reports NO_PERMISSION through SmartCallingBiz. If a security call is already running it
 * ignores the message; otherwise it marks a call as running and passes the entity to SmartCallApi.
 */
package com.peltelin.driver.smartcall

import android.Manifest
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.smartcall.CallStatus
import com.didi.sdk.business.core.smartcall.api.SmartCallApi
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import com.didi.sdk.foundation.tools.PermissionUtil
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * 990005 dmc消息接收, 安全通话来电基本信息
 *
 */
@ServiceProvider(DmcDiPushListener::class)
class SecurityCallDmcReceiver : DmcDiPushListener<SecurityCallEntity> {
    override fun onReceived(dmcMsg: DmcMsg<SecurityCallEntity>) {
        val callMsg = dmcMsg.data ?: return

        if (!PermissionUtil.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            SmartCallingBiz.uploadCallStatus(
                callMsg.phoneId,
                callMsg.phoneType, CallStatus.Status.NO_PERMISSION.code,
                callMsg.oid, null
            )
            return
        }
        if (SmartCallApi.getInstance().isSecurityCallRunning()) {
            return
        }
        // Setting the flag before receiveSecurityCall makes any message that arrives during this
        // call return at the check above.
        SmartCallApi.getInstance().setSecurityCallRunning(true)
        SmartCallApi.getInstance().receiveSecurityCall(callMsg)
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(990005)
    }
}
