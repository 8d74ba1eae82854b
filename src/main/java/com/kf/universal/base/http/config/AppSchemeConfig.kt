package com.kf.universal.base.http.config

/**
 * 跳转用的Schem配置
 */
object AppSchemeConfig {

    /**
     * 拼接银联签名回调Url
     */
    const val unionPayScheme = "kfhxztravel://pay/"

}
