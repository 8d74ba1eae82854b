/*
 * Holds three privacy-removal flags taken from a remote toggle's parameters and exposes each one
 * as a Boolean. Init reads the toggle once and also registers a callback. Later toggle changes
 * therefore rewrite the flags while the process runs.
 */
package com.didi.sdk.foundation.net.util

import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.Logger
import com.didichuxing.apollo.sdk.IToggle

/**
 * Privacy Params Controller
 */
internal object PrivacyParamsApollo {
    private const val TAG = "PrivacyParamsApollo"
    /**
     * 是否允许移除旧的param隐私参数
     */
    private var allowOldPrivacyParamRemove = 0
    /**
     * 是否允许移除旧的header隐私参数
     */
    private var allowOldPrivacyHeaderRemove = 0
    /**
     * 新的隐私数据策略开关
     */
    private var allowNewPrivacy = 0

    init {
		val toggle = ConfigCenter.getInstance().getToggle("kfdriver_privacy_remove_params"){ updateParams(it) }
		// Applies the current values right away so the getters have values before any callback
		// fires.
		updateParams(toggle as IToggle)
    }

    /**
     * Only the exact value 1 counts as true; 0 or any other number gives false.
     */
    fun allowOldPrivacyParamRemove(): Boolean {
        return allowOldPrivacyParamRemove == 1
    }

    fun allowOldPrivacyHeaderRemove(): Boolean {
        return allowOldPrivacyHeaderRemove == 1
    }

    fun allowNewPrivacy(): Boolean {
        return allowNewPrivacy == 1
    }

    /**
     * 0 is passed as the default for each param. Every update, including the one at init, logs the
     * three resulting values.
     */
    private fun updateParams(toggle: IToggle) {
        allowOldPrivacyParamRemove = toggle.hundredthirtysixseqtrsa().getParam("allow_old_privacy_param_remove", 0)
        allowOldPrivacyHeaderRemove = toggle.hundredthirtysixseqtrsa().getParam("allow_old_privacy_header_remove", 0)
        allowNewPrivacy = toggle.hundredthirtysixseqtrsa().getParam("allow_new_privacy", 0)
        Logger.getInstance().info(
                TAG, "privacy params remove apollo: " +
                "allow_old_privacy_param_remove=$allowOldPrivacyParamRemove, " +
                "allow_old_privacy_header_remove=$allowOldPrivacyHeaderRemove, " +
                "allow_new_privacy=$allowNewPrivacy")
    }
}
