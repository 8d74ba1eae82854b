package com.didi.sdk.business.core.home

/** The home's remote settings' names as the newer reward web card asks for them (see [HomeConfig]). */
object HomeFeatureFlags {

    /** The reward web card's toggle: its sizing and crash handling. */
    @JvmStatic
    fun getRewardCardToggleKey(): String = HomeConfig.RewardConfig.toggleName

    /** The reward web card's reload switch. */
    @JvmStatic
    fun getRewardSwitchKey(): String = HomeConfig.RewardConfig.configKey
}
