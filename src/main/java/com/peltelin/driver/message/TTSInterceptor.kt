/*
 * Decides whether a message-center text-to-speech announcement is suppressed, and is registered as
 * a service provider for that interceptor interface. Checks run in order, and the first that holds
 * returns true.
 */
package com.peltelin.driver.message

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.serving.ServingService
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager
import com.didi.sdk.business.core.msg.api.MsgTTSInterceptorServiceProvider
import com.didi.sdk.tools.utils.SystemUtils
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor::class)
class TTSInterceptor : MsgTTSInterceptorServiceProvider.IMsgCenterTTSInterceptor() {
    override fun isIntercepted(isEmergencyType: Boolean): Boolean {
        //是否后台
        if (SystemUtils.AppState.isAppOnBackground(AppContextHolder.getInstance().appContext)) return true
        //服务中的非紧急消息不播报
        if (ServingService.getInstance().isServing() && !isEmergencyType) return true
        //未出车且未锁屏时不播报
        if (!OnlineStateManager.getInstance().isOnline() && !SystemUtils.isScreenLocked(AppContextHolder.getInstance().appContext)) return true
        // Reaching here lets the announcement through, for example for a foreground app with an
        // online driver who is not serving.
        return false
    }
}
