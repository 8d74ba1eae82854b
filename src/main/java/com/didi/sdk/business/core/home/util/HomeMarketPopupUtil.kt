/*
 * Chooses the "from" text for the activity popup's main title using a remote toggle. If the toggle
 * is closed, the result is an empty string. If it is open, a non-empty server source is used when
 * use_service is 1. Otherwise the zx_act_main_part template is used, and an empty string is
 * returned if that is blank.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AccessKeyProvider
import com.didi.sdk.business.api.ConfigCenter

/**
 * 获取活动弹窗主标题的业务层能力
 */
object HomeMarketPopupUtil {
    private const val KFDRIVER_POP_SOURCE_CONFIG = "hhdriver_pop_source_config"

    /**
     * hhdriver_pop_source_config，通过apollo配置，将主标题“来自于”的文案配置成app的服务名，“今日热点”等文案做为服务名
     * 如果该配置没有设置或者没打开，则默认不展示“来自于”
     *
     * 该接口，根据实验配置，来控制什么时候返回文案
     */
    fun getSourceTxt(serverSource:String?):String{
        val toggle = ConfigCenter.getInstance().getToggle(KFDRIVER_POP_SOURCE_CONFIG)
        if (toggle.isOpen){
            // If use_service is 1 but serverSource is null or empty, the code falls through to the
            // template.
            if (toggle.experiment.getParam("use_service", 0) == 1){
                if (!serverSource.isNullOrEmpty()){
                    return serverSource
                }
            }
            val zxActMainPart = toggle.experiment.getParam("zx_act_main_part", "")
            if (!zxActMainPart.isNullOrEmpty()){
                val appName = AccessKeyProvider.getInstance().appName
                // Every "{AppName}" is replaced, so "{AppName} news" with the app name X becomes
                // "X news".
                return zxActMainPart.replace("{AppName}", appName)
            }
        }
        return ""
    }
}
